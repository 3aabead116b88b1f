/*
 * Picasso transformation that draws the source bitmap through a clamped bitmap shader into a new
 * ARGB_8888 bitmap of the same size, filling only a rounded rectangle so the corners outside the
 * arcs stay transparent; the radius also makes up the cache key.
 */
package cn.lanveza.data.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of a picture with the given radius in pixels.
 */
public class RoundCornerImageTransform implements Transformation {

    private final int radius;

    public RoundCornerImageTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // result is always a new bitmap here, so the source is always recycled, as Picasso expects
        // when a transformation returns a different bitmap.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // A radius of 12 gives "round12", so each radius is cached apart.
        return "round" + radius;
    }
}
