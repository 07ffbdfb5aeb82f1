package com.gg.collectionwidget.gestures;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pans and zooms the image of an ImageView by touch: pinch to zoom, drag to pan a zoomed image,
 * double tap to zoom in at the tapped point or back out. At zoom 1 the image fits the view and is
 * centred; a zoomed image can't be dragged past its edges.
 */
public class GestureController implements View.OnTouchListener {

    private static final float MAX_ZOOM = 3f;
    private static final long ZOOM_DURATION = 250;

    private final ImageView view;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private ViewPager viewPager;

    private float imageWidth;
    private float imageHeight;
    /** Scale that fits the image in the view. */
    private float fitScale;
    /** Zoom over fitScale, from 1 to MAX_ZOOM. */
    private float zoom = 1f;
    /** Where the image's top left corner is, in the view. */
    private float x;
    private float y;

    public GestureController(ImageView view) {
        this.view = view;
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                x -= distanceX;
                y -= distanceY;
                applyState();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                animateZoomTo(zoom > 1f ? 1f : MAX_ZOOM, e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newZoom = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), MAX_ZOOM));
                zoomTo(newZoom, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * The view lies in this pager: a pinch keeps the pager from taking the touch, and a drag
     * turns the page only where the image can't pan further (see canScrollHorizontally).
     */
    public void enableScrollInViewPager(ViewPager pager) {
        viewPager = pager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (viewPager != null && event.getPointerCount() > 1) {
            viewPager.requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Whether the zoomed image can pan on in the given direction (positive: its right side). */
    public boolean canScrollHorizontally(int direction) {
        float width = imageWidth * fitScale * zoom;
        if (width <= view.getWidth() + 1f) {
            return false;
        }
        return direction > 0 ? x + width > view.getWidth() + 1f : x < -1f;
    }

    /** Fits the present image in the view again, at zoom 1. */
    public void resetState() {
        Drawable drawable = view.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || view.getWidth() == 0 || view.getHeight() == 0) {
            imageWidth = 0;
            return;
        }
        imageWidth = drawable.getIntrinsicWidth();
        imageHeight = drawable.getIntrinsicHeight();
        fitScale = Math.min(view.getWidth() / imageWidth, view.getHeight() / imageHeight);
        zoom = 1f;
        applyState();
    }

    private void animateZoomTo(float target, final float focusX, final float focusY) {
        ValueAnimator animator = ValueAnimator.ofFloat(zoom, target);
        animator.setDuration(ZOOM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomTo((Float) animation.getAnimatedValue(), focusX, focusY);
            }
        });
        animator.start();
    }

    /** Zooms keeping the image point under (focusX, focusY) in place. */
    private void zoomTo(float newZoom, float focusX, float focusY) {
        float factor = newZoom / zoom;
        x = focusX - (focusX - x) * factor;
        y = focusY - (focusY - y) * factor;
        zoom = newZoom;
        applyState();
    }

    /** Keeps the image over the view (centred where it is smaller) and shows it. */
    private void applyState() {
        if (imageWidth == 0) {
            return;
        }
        float scale = fitScale * zoom;
        x = bound(x, imageWidth * scale, view.getWidth());
        y = bound(y, imageHeight * scale, view.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(x, y);
        view.setImageMatrix(matrix);
    }

    private static float bound(float position, float size, float viewSize) {
        if (size <= viewSize) {
            return (viewSize - size) / 2;
        }
        return Math.max(viewSize - size, Math.min(position, 0));
    }
}
