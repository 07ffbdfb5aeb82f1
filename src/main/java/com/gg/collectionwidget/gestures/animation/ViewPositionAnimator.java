package com.gg.collectionwidget.gestures.animation;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.view.View;

import com.gg.collectionwidget.gestures.views.interfaces.ClipView;

/**
 * Opens a view out of another view's place on screen (a thumbnail) and closes it back there:
 * along the position from 0 (the other view's bounds) to 1 (the whole view), the view is
 * clipped to the bounds in between and fades in.
 */
public class ViewPositionAnimator {

    private static final long DURATION = 300;

    private final View view;
    private final ClipView clipView;
    private final RectF fromRect = new RectF();
    private final RectF clipRect = new RectF();
    private float position = 1f;

    public <V extends View & ClipView> ViewPositionAnimator(@NonNull V view) {
        this.view = view;
        this.clipView = view;
    }

    /** Opens the view out of from's bounds. */
    public void enter(@NonNull final View from) {
        // after layout, when both views have their places
        view.post(new Runnable() {
            @Override
            public void run() {
                int[] fromLocation = new int[2];
                int[] location = new int[2];
                from.getLocationOnScreen(fromLocation);
                view.getLocationOnScreen(location);
                float left = fromLocation[0] - location[0];
                float top = fromLocation[1] - location[1];
                fromRect.set(left, top, left + from.getWidth(), top + from.getHeight());
                setPosition(0f);
                animateTo(1f);
            }
        });
    }

    /** Closes the view back into the bounds it was opened from. */
    public void exit() {
        animateTo(0f);
    }

    private void animateTo(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPosition((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setPosition(float position) {
        this.position = position;
        if (position >= 1f) {
            clipView.clipView(null, 1f);
            return;
        }
        clipRect.set(fromRect.left * (1 - position),
                fromRect.top * (1 - position),
                fromRect.right + (view.getWidth() - fromRect.right) * position,
                fromRect.bottom + (view.getHeight() - fromRect.bottom) * position);
        clipView.clipView(clipRect, position);
    }
}
