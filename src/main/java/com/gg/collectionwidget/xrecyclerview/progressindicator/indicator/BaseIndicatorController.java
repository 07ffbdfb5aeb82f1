package com.gg.collectionwidget.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Draws one loading indicator on its target view and owns the animators that move it.
 */
public abstract class BaseIndicatorController {

    private View mTarget;
    private List<Animator> mAnimators;

    public void setTarget(View target) {
        this.mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    /**
     * Draws the indicator into the target's bounds.
     */
    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * Creates the animators of the indicator; they may be started here already.
     */
    public abstract List<Animator> createAnimation();

    /**
     * Starts the animators (creating them the first time) or stops them.
     */
    public void setAnimationStatus(boolean start) {
        if (mAnimators == null) {
            if (!start) {
                return;
            }
            mAnimators = createAnimation();
        }
        for (Animator animator : mAnimators) {
            if (start) {
                if (!animator.isStarted()) {
                    animator.start();
                }
            } else {
                animator.cancel();
            }
        }
    }
}
