/*
 * Draws a loading indicator as a 120-degree arc over the controller's bounds and spins it with a
 * rotation animator on the target view.
 */
package com.gg.collectionwidget.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The arc's oval fills the whole area, so a size that is not square gives an elliptical
        // arc.
        RectF arcRect = new RectF(0, 0, getWidth(), getHeight());
        // Starts at -60 degrees, measured clockwise from the 3 o'clock direction, and sweeps 120
        // degrees to +60; useCenter false means no lines are drawn to the centre.
        canvas.drawArc(arcRect, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // One full turn every 600 ms, repeated forever; it starts here.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f,360f);
        rotateAnim.setDuration(600);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.start();
        animators.add(rotateAnim);
        return animators;
    }
}
