/*
 * Builds the pull-to-refresh header. Its visible height is the layout height of the inner
 * container, which starts at 0. onMove() grows or shrinks that height by the drag and, while the
 * state is at or below STATE_RELEASE_TO_REFRESH, switches between "pull" and "release" at
 * mMeasuredHeight. releaseAction() either starts refreshing and holds the header open at full
 * height, or animates it shut. refreshComplate() shows the done text, then after 200 ms collapses
 * the header and returns to STATE_NORMAL.
 */
package com.gg.collectionwidget.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gg.collectionwidget.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.gg.collectionwidget.xrecyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

/**
 * The pull-to-refresh header of {@link XRecyclerView}: position 0 of the list, 0 px high until
 * pulled. Its content is {@link #mMeasuredHeight} high; pulled past that, releasing refreshes.
 */
class RefreshHeader extends LinearLayout implements BaseRefreshHeader {

    private final LinearLayout mContainer;
    private final TextView mStatusTextView;
    private final AVLoadingIndicatorView mProgressView;
    private final int mMeasuredHeight;
    private int mState = STATE_NORMAL;

    RefreshHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // 60 dp, which is 180 px at a density of 3.
        mMeasuredHeight = (int) (60 * density);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);

        mProgressView = new AVLoadingIndicatorView(context);
        mProgressView.setIndicator(new SemiCircleSpinIndicator());
        mProgressView.setVisibility(View.GONE);
        int progressSize = (int) (24 * density);
        LayoutParams progressParams = new LayoutParams(progressSize, progressSize);
        progressParams.rightMargin = (int) (10 * density);
        mContainer.addView(mProgressView, progressParams);

        mStatusTextView = new TextView(context);
        mStatusTextView.setTextColor(Color.GRAY);
        mStatusTextView.setTextSize(14);
        mStatusTextView.setText("下拉刷新");
        mContainer.addView(mStatusTextView);

        // The container starts 0 px high, so the header takes no space until pulled.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // Repeating the current state leaves the text and progress alone.
        if (state == mState) {
            return;
        }
        switch (state) {
            case STATE_NORMAL:
                mStatusTextView.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                mStatusTextView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText("正在刷新...");
                break;
            case STATE_DONE:
                mStatusTextView.setText("刷新完成");
                break;
        }
        mProgressView.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        mState = state;
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        // An upward drag past closed stops at 0.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        // Setting the params again makes the new height take effect in the next layout.
        mContainer.setLayoutParams(lp);
    }

    @Override
    public void onMove(float delta) {
        // A closed header opens only on a downward move; once open, upward moves shrink it. At 150
        // px, a delta of 40 makes 190 px, past 180 px, so the state becomes release-to-refresh.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // While refreshing or done, dragging changes the height but not the text.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        // Refreshing starts only from a header pulled past full height and not already refreshing;
        // true tells the caller to report the refresh.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // A refreshing header stays open at its full height, any other springs back.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return isOnRefresh;
    }

    @Override
    public void refreshComplate() {
        setState(STATE_DONE);
        // The 200 ms delay leaves the done text visible before the header closes.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0);
                setState(STATE_NORMAL);
            }
        }, 200);
    }

    private void smoothScrollTo(int destHeight) {
        // Animates from the current height over 300 ms, setting the height on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
