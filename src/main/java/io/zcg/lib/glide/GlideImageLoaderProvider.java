/*
 * Loads an ImageLoader request's URL as a bitmap into its ImageView through Glide, choosing
 * between a normal load that can use the network and a load that reads only the cache. load reads
 * the app's Wi-Fi-only image setting, the request's load mode and the current network type. Only a
 * MODE_NO_CACHE request, with the setting on and no Wi-Fi, takes the cache-only path. Both paths
 * first replace a null transformation with the identity one, then apply the request's
 * transformation and placeholder.
 */
package io.zcg.lib.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.IOException;
import java.io.InputStream;

import io.zcg.lib.util.NetworkUtil;
import io.zcg.lib.util.SettingUtil;

public class GlideImageLoaderProvider extends ImageLoaderProvider {

    @Override
    public void load(Context context, ImageLoader imageLoader) {
        // With the setting off, every load mode goes straight to a normal load.
        if (!SettingUtil.isOnlyWifiLoadImg(context)) {
            loadWithGlide(context, imageLoader);
            return;
        }
        // MODE_DEFAULT and MODE_FULL load normally even in save-traffic mode.
        if (imageLoader.getLoadMode() == ImageLoaderUtil.MODE_NO_CACHE) {
            // Only Wi-Fi loads from the network; otherwise only the disk cache is used
            if (NetworkUtil.getNetworkType() == NetworkUtil.NETWORK_WIFI) {
                loadWithGlide(context, imageLoader);
            } else {
                loadWithStreamLoader(context, imageLoader);
            }
        } else {
            loadWithGlide(context, imageLoader);
        }
    }

    private void loadWithGlide(Context context, ImageLoader imageLoader) {
        // This guarantees that Glide's transform() is always handed a non-null transformation;
        // note that it writes the identity transformation back into the ImageLoader itself.
        if (imageLoader.getTransformation() == null) {
            imageLoader.clearTransformation(context);
        }
        Glide.with(context).load(imageLoader.getUrl()).asBitmap().transform(imageLoader.getTransformation()).placeholder(imageLoader.getPlaceholderRes()).into(imageLoader.getImageView());
    }

    private void loadWithStreamLoader(Context context, ImageLoader imageLoader) {
        if (imageLoader.getTransformation() == null) {
            imageLoader.clearTransformation(context);
        }
        // A loader that always fails, so images can only come from the disk cache
        Glide.with(context).using(new StreamModelLoader<String>() {
            @Override
            public DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {
                return new DataFetcher<InputStream>() {
                    @Override
                    public void cleanup() {
                    }

                    @Override
                    public InputStream loadData(Priority priority) throws Exception {
                        throw new IOException();
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public String getId() {
                        return model;
                    }
                };
            }
        }).load(imageLoader.getUrl()).asBitmap().transform(imageLoader.getTransformation()).placeholder(imageLoader.getPlaceholderRes()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageLoader.getImageView());
    }
}
