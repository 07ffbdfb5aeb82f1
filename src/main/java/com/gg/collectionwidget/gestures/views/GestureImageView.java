/*
 * Hosts a GestureController that places the image through the view's matrix, and passes touches
 * and horizontal scroll checks to it, so the image can pan and zoom and a parent can tell when the
 * image has reached its edge. It is also the clip target of a ViewPositionAnimator: clipView
 * stores a rectangle and an alpha, and onDraw limits drawing to that rectangle until a null clip
 * lifts it.
 */
package com.gg.collectionwidget.gestures.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.gg.collectionwidget.gestures.GestureController;
import com.gg.collectionwidget.gestures.animation.ViewPositionAnimator;
import com.gg.collectionwidget.gestures.views.interfaces.AnimatorView;
import com.gg.collectionwidget.gestures.views.interfaces.ClipView;
import com.gg.collectionwidget.gestures.views.interfaces.GestureView;

/**
 * An ImageView whose image pans and zooms by touch, through its GestureController. Each new
 * image or size starts fitted to the view.
 */
public class GestureImageView extends ImageView implements GestureView, AnimatorView, ClipView {

    private final GestureController controller;
    private ViewPositionAnimator positionAnimator;
    private RectF clipRect;

    public GestureImageView(Context context) {
        super(context);
        controller = new GestureController(this);
        // MATRIX is needed because the controller places the image only through setImageMatrix,
        // and other scale types ignore that matrix.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public GestureController getController() {
        return controller;
    }

    @Override
    public ViewPositionAnimator getPositionAnimator() {
        // Made on first use, so a view that never animates holds none. Later calls return the same
        // animator, with the bounds it opened from.
        if (positionAnimator == null) {
            positionAnimator = new ViewPositionAnimator(this);
        }
        return positionAnimator;
    }

    @Override
    public void clipView(@Nullable RectF clip, float alpha) {
        if (clip == null) {
            clipRect = null;
        } else if (clipRect == null) {
            // The first clip is copied into a new rectangle and later ones are set into it, so the
            // caller can reuse its RectF between frames without the two sharing an object.
            clipRect = new RectF(clip);
        } else {
            clipRect.set(clip);
        }
        setAlpha(alpha);
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // the super constructor may set an image before the controller exists
        if (controller != null) {
            controller.resetState();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit scale depends on the view's size, so a new size fits the image again at zoom 1
        // and drops any zoom.
        controller.resetState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return controller.onTouch(this, event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // A parent that asks before taking a horizontal drag gets the image's own pan limits.
        return controller.canScrollHorizontally(direction);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipRect == null) {
            super.onDraw(canvas);
            return;
        }
        // save and restore keep the clip from reaching anything drawn after this view on the same
        // canvas.
        canvas.save();
        canvas.clipRect(clipRect);
        super.onDraw(canvas);
        canvas.restore();
    }
}
