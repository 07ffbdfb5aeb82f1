package com.gg.collectionwidget.topsnackbar;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-line message bar that slides down at the top of the screen, stays for its duration and
 * slides back up. It is laid over the window's content view that holds the given view.
 */
public final class TSnackbar {

    /** Shows the bar for a short time. */
    public static final int LENGTH_SHORT = -1;

    private static final int SHORT_DURATION_MS = 1500;
    private static final int ANIMATION_DURATION = 250;

    private final ViewGroup mParent;
    private final TextView mView;
    private int mDuration;

    private TSnackbar(ViewGroup parent) {
        mParent = parent;
        mView = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                parent.getResources().getDisplayMetrics());
        mView.setPadding(padding, padding, padding, padding);
        mView.setBackgroundColor(Color.parseColor("#323232"));
        mView.setTextColor(Color.WHITE);
        mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /**
     * @param view     a view of the screen that shows the bar
     * @param duration {@link #LENGTH_SHORT}, or a time in milliseconds
     */
    @NonNull
    public static TSnackbar make(@NonNull View view, @NonNull CharSequence text, int duration) {
        TSnackbar snackbar = new TSnackbar(findSuitableParent(view));
        snackbar.mView.setText(text);
        snackbar.mDuration = duration;
        return snackbar;
    }

    public void show() {
        mParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mView.startAnimation(slide(-1f, 0f));
        int duration = mDuration == LENGTH_SHORT ? SHORT_DURATION_MS : mDuration;
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.startAnimation(slide(0f, -1f));
                mView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.clearAnimation();
                        mParent.removeView(mView);
                    }
                }, ANIMATION_DURATION);
            }
        }, ANIMATION_DURATION + duration);
    }

    /** A vertical move in units of the bar's own height. */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    /** The window's content view that holds view, else the outermost FrameLayout above it. */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }
}
