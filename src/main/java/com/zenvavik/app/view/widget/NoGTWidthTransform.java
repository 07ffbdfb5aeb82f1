package com.zenvavik.app.view.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * "No greater than width": an image wider than the screen is scaled down to the screen width,
 * keeping its aspect ratio; a narrower image is left as it is.
 */
public class NoGTWidthTransform extends BitmapTransformation {

    private final int maxWidth;

    public NoGTWidthTransform(Context context) {
        super(context);
        maxWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null || toTransform.getWidth() <= maxWidth) return toTransform;
        int height = Math.max(1, Math.round((float) toTransform.getHeight() * maxWidth / toTransform.getWidth()));
        return Bitmap.createScaledBitmap(toTransform, maxWidth, height, true);
    }

    @Override public String getId() {
        return getClass().getName() + maxWidth;
    }
}
