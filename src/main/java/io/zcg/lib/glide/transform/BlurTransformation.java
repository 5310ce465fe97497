/*
 * Glide bitmap transformation that blurs an image after first shrinking it by an integer sampling
 * factor. transform draws the source, scaled down, into a pooled or new ARGB_8888 bitmap. It then
 * blurs that bitmap with RenderScript or a Java stack blur, depending on the platform, and returns
 * the result wrapped for the same BitmapPool. The requested output size is not used, so the result
 * is the source size divided by the sampling factor.
 */
package io.zcg.lib.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import io.zcg.lib.glide.transform.blur.FastBlur;
import io.zcg.lib.glide.transform.blur.RSBlur;

public class BlurTransformation implements Transformation<Bitmap> {
    private static final int DEFAULT_RADIUS = 25;
    private static final int DEFAULT_SAMPLING = 1;
    private Context context;
    private BitmapPool pool;
    private int radius;
    private int sampling;

    /**
     * The constructors without a pool argument use Glide's shared bitmap pool; a missing radius
     * defaults to 25 and a missing sampling to 1.
     */
    public BlurTransformation(Context context) {
        this(context, Glide.get(context).getBitmapPool(), DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, BitmapPool pool) {
        this(context, pool, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, BitmapPool pool, int radius) {
        this(context, pool, radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius) {
        this(context, Glide.get(context).getBitmapPool(), radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    public BlurTransformation(Context context, BitmapPool pool, int radius, int sampling) {
        // Keeping the application context avoids holding a reference to an Activity for as long as
        // the transformation lives.
        this.context = context.getApplicationContext();
        this.pool = pool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap result;
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // These are integer divisions: a 400x300 source with sampling 4 gives a 100x75 bitmap.
        // Sampling must be at least 1, since 0 throws ArithmeticException.
        int scaledWidth = width / this.sampling;
        int scaledHeight = height / this.sampling;
        Bitmap bitmap = this.pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the full source fit the smaller bitmap, and
        // FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1.0f / this.sampling, 1.0f / this.sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        // Below Android 4.3, and whenever RenderScript throws RSRuntimeException, the Java stack
        // blur is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            result = FastBlur.stackBlur(bitmap, this.radius, true);
        } else {
            try {
                result = RSBlur.renderScriptBlur(this.context, bitmap, this.radius);
            } catch (RSRuntimeException e) {
                result = FastBlur.stackBlur(bitmap, this.radius, true);
            }
        }
        return BitmapResource.obtain(result, this.pool);
    }

    @Override
    public String getId() {
        // Glide uses this id in cache keys, so it includes both radius and sampling to keep
        // differently blurred results apart.
        return "BlurTransformation(radius=" + this.radius + ", sampling=" + this.sampling + ")";
    }
}
