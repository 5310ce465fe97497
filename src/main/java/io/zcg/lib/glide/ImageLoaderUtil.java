/*
 * Process-wide entry point that forwards each ImageLoader request to its provider, which is always
 * GlideImageLoaderProvider.
 */
package io.zcg.lib.glide;

import android.content.Context;

public class ImageLoaderUtil {
    /**
     * Values for ImageLoader.Builder.setLoadMode; the provider treats only MODE_NO_CACHE specially.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_NO_CACHE = 1;
    public static final int MODE_FULL = 2;
    public static final int NETWORK_ANY = 0;
    public static final int NETWORK_WIFI = 1;
    private static ImageLoaderUtil instance;
    /**
     * The provider is created with the instance, so every request shares one provider.
     */
    private ImageLoaderProvider provider = new GlideImageLoaderProvider();

    private ImageLoaderUtil() {
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static ImageLoaderUtil getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderUtil.class) {
                if (instance == null) {
                    instance = new ImageLoaderUtil();
                }
            }
        }
        return instance;
    }

    public void load(Context context, ImageLoader imageLoader) {
        this.provider.load(context, imageLoader);
    }
}
