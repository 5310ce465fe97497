/*
 * Abstract strategy through which ImageLoaderUtil hands requests to an image-loading library.
 */
package io.zcg.lib.glide;

import android.content.Context;

public abstract class ImageLoaderProvider {
    public abstract void load(Context context, ImageLoader imageLoader);
}
