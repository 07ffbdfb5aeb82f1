/*
 * A Glide bitmap transformation that paints the source through a clamped BitmapShader into a
 * rounded rectangle whose corner radius is given in dp. transform hands off to roundCrop.
 * roundCrop takes an ARGB_8888 bitmap of the source size from the pool or creates one, crops it
 * with zoomBitmap to the requested size, and draws the rounded rectangle onto it.
 */
package com.zenvavik.app.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundFillTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels; because the field is static, it holds the value from the most
     * recently constructed instance.
     */
    private static float radius = 0f;

    public GlideRoundFillTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundFillTransform(Context context, int dp) {
        super(context);
        // dp is converted with the system display density; for example, density 2.0 and the
        // default 4 dp give a radius of 8 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform, outWidth, outHeight);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Crops from the top-left to outWidth by outHeight, each at most the source size, as
        // createBitmap throws for a larger one.
        result = zoomBitmap(result, Math.min(outWidth, result.getWidth()), Math.min(outHeight, result.getHeight()));
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The shader is not scaled, so the rectangle shows the top-left of the source; for
        // example, a 200x100 source with a 150x150 request gives a 150x100 result.
        RectF rectF = new RectF(0f, 0f, result.getWidth(), result.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    private Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h);
        return newbmp;
    }

    @Override public String getId() {
        return getClass().getName();
    }
}
