/*
 * Pager adapter that shows photos from a list of URLs, one zoomable PhotoView per page, loaded
 * through the shared image loader with rounded corners. With infinite looping on, getCount reports
 * Integer.MAX_VALUE and toRealPosition wraps each page position back into the URL list, so getView
 * and the pager agree on which photo a page shows.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.zcg.autoscrollviewpager.RecyclingPagerAdapter;
import io.zcg.lib.custom.photoview.PhotoView;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;

import java.util.List;

public class ShowPhotosAdapter extends RecyclingPagerAdapter {

    private boolean infiniteLoop = false;
    private List<String> photoUrls;
    public Context context;

    public ShowPhotosAdapter(Context context, List<String> photoUrls) {
        this.context = context;
        this.photoUrls = photoUrls;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // A new view is built for each page and convertView is not used, so every call starts its
        // own image load.
        PhotoView photoView =new PhotoView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoView.setLayoutParams(params);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .setTransformation(new GlideRoundTransform(context))
                .setUrl(photoUrls.get(toRealPosition(position)))
                .setImageView(photoView)
                .build();
        ImageLoaderUtil.getInstance().load(context,imageLoader);
        return photoView;
    }

    @Override
    public int getCount() {
        return infiniteLoop ? Integer.MAX_VALUE : photoUrls.size();
    }

    /**
     * get really position
     *
     * @param position
     *            the position
     * @return the really position
     */
    public int toRealPosition(int position) {
        // For example, with three URLs and looping on, page 7 maps to 7 % 3 = 1, the second photo;
        // the list must not be empty then, or the modulo divides by zero.
        return infiniteLoop ? position % photoUrls.size() : position;
    }

    /**
     * @return the infiniteLoop
     */
    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    /**
     * @param infiniteLoop
     *            the infiniteLoop to set
     */
    public ShowPhotosAdapter setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        return this;
    }
}
