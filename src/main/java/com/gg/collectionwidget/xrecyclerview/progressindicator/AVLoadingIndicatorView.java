/*
 * Draws a loading indicator through an attached controller and keeps its animators running only
 * while the view is both visible and attached to a window. The controller gets this view as its
 * target, so its size getters read this view's size, and it paints with the single fill paint
 * created here. When the parent does not fix the size, the view measures itself as a 30dp square.
 * Calling setIndicator does not start the animation itself; the animators start on the next attach
 * or on the next change to visible.
 */
package com.gg.collectionwidget.xrecyclerview.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gg.collectionwidget.xrecyclerview.progressindicator.indicator.BaseIndicatorController;

/**
 * A view that draws a {@link BaseIndicatorController} and runs its animation while it is shown.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DEFAULT_SIZE_DP = 30;
    private static final int DEFAULT_COLOR = 0xFF9B9B9B;

    private final Paint mPaint;
    private BaseIndicatorController mIndicatorController;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(DEFAULT_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setIndicator(BaseIndicatorController controller) {
        mIndicatorController = controller;
        controller.setTarget(this);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts the default size to pixels; at density 2.0 this gives 30 * 2.0 = 60 px.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        // resolveSize returns the parent's size for an EXACTLY spec, the smaller of 60 and the
        // limit for AT_MOST, and 60 for UNSPECIFIED.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicatorController != null) {
            mIndicatorController.draw(canvas, mPaint);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Setting the same visibility again returns here, so the animators are neither restarted
        // nor cancelled.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            // Showing a view that is not yet attached does not start the animators;
            // onAttachedToWindow starts them later.
            applyAnimation(visibility == VISIBLE && isAttachedToWindow());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyAnimation(getVisibility() == VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the animators so that they stop when the view leaves the window.
        applyAnimation(false);
    }

    private void applyAnimation(boolean start) {
        if (mIndicatorController != null) {
            mIndicatorController.setAnimationStatus(start);
        }
    }
}
