/*
 * Holds one image request: URL, target ImageView, placeholder drawable, load mode, priority and an
 * optional bitmap transformation. Instances are made only through the nested Builder, whose
 * build() copies its current fields into a new ImageLoader, so one builder can produce several
 * requests. After construction the only possible change is clearTransformation, which the provider
 * calls to replace a missing transformation with the identity one.
 */
package io.zcg.lib.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.UnitTransformation;

import io.zcg.lib.R;

public class ImageLoader {

    private int priority;
    private String url;
    private int placeholderRes;
    /**
     * This is the target passed to Glide's into(); it is null unless setImageView was called.
     */
    private ImageView imageView;
    /**
     * Holds one of ImageLoaderUtil.MODE_DEFAULT, MODE_NO_CACHE or MODE_FULL; the provider only
     * compares it with MODE_NO_CACHE, so any other value loads normally.
     */
    private int loadMode;
    /**
     * Null means no transformation was set; the provider turns it into the identity transformation
     * before loading.
     */
    private Transformation<Bitmap> transformation;

    private ImageLoader(Builder builder) {
        this.priority = builder.priority;
        this.url = builder.url;
        this.placeholderRes = builder.placeholderRes;
        this.imageView = builder.imageView;
        this.loadMode = builder.loadMode;
        this.transformation = builder.transformation;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getUrl() {
        return this.url;
    }

    public int getPlaceholderRes() {
        return this.placeholderRes;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public int getLoadMode() {
        return this.loadMode;
    }

    public Transformation<Bitmap> getTransformation() {
        return this.transformation;
    }

    /**
     * The context is not used; the call replaces the transformation with the identity one, so the
     * image is shown as it is.
     */
    public void clearTransformation(Context context) {
        this.transformation = UnitTransformation.get();
    }

    /**
     * Every setter returns the same builder, so calls can be chained before build().
     */
    public static class Builder {

        private int priority;
        private String url;
        private int placeholderRes;
        private ImageView imageView;
        private int loadMode;
        private Transformation<Bitmap> transformation;

        /**
         * Defaults are priority 2, the library's default background drawable as placeholder, no
         * view, load mode MODE_DEFAULT and no transformation.
         */
        public Builder() {
            this.priority = 2;
            this.url = "";
            this.placeholderRes = R.drawable.icon_default_zcg_bg;
            this.imageView = null;
            this.loadMode = ImageLoaderUtil.MODE_DEFAULT;
            this.transformation = null;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setLoadMode(int loadMode) {
            this.loadMode = loadMode;
            return this;
        }

        public Builder setTransformation(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * Later setter calls on this builder do not affect an ImageLoader already built, because
         * the constructor copies the values.
         */
        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }

}
