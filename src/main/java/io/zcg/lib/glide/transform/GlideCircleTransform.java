/*
 * Glide transformation that center-crops a bitmap to a square on its shorter side and draws it as
 * a circle on a square ARGB_8888 bitmap, ignoring the requested output size.
 */
package io.zcg.lib.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideCircleTransform extends BitmapTransformation {
    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        Bitmap result = null;
        if (source != null) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // For a 300x200 source, size is 200 and the square starts at x 50, y 0.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the square only where the circle of radius size/2 is drawn; CLAMP
            // never takes effect, because the circle stays inside the square.
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2.0f;
            canvas.drawCircle(r, r, r, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // The id carries no parameters, so all instances share cached results.
        return getClass().getName();
    }
}
