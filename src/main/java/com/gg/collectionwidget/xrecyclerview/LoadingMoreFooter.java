/*
 * Builds the list's load-more row: a progress view at index 0 followed by a text. setState() shows
 * both while loading and makes both GONE otherwise, so the footer collapses to no height.
 * setProgressStyle() swaps the progress view for a new one and gives it the visibility of the
 * current state.
 */
package com.gg.collectionwidget.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gg.collectionwidget.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.gg.collectionwidget.xrecyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

/**
 * The load-more footer of {@link XRecyclerView}, the list's last position. Its content shows
 * only while loading; otherwise it is 0 px high.
 */
class LoadingMoreFooter extends LinearLayout {

    static final int STATE_LOADING = 0;
    static final int STATE_COMPLETE = 1;

    private final LinearLayout.LayoutParams mProgressParams;
    private final TextView mText;
    private View mProgressView;
    /**
     * Starts complete, so a new footer takes no space.
     */
    private int mState = STATE_COMPLETE;

    LoadingMoreFooter(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        int progressSize = (int) (24 * density);
        // Kept as a field so each replacement progress view gets the same 24 dp size and 10 dp
        // right margin.
        mProgressParams = new LinearLayout.LayoutParams(progressSize, progressSize);
        mProgressParams.rightMargin = (int) (10 * density);

        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setTextSize(14);
        mText.setText("正在加载...");
        int padding = (int) (15 * density);
        mText.setPadding(0, padding, 0, padding);
        addView(mText);

        // The progress view must exist before setState(), which changes its visibility.
        setProgressStyle(ProgressStyle.SemiCircleSpin);
        setState(STATE_COMPLETE);
    }

    /**
     * {@link ProgressStyle#SysProgress} shows the system spinner; any other style the drawn
     * indicator.
     */
    public void setProgressStyle(int style) {
        if (mProgressView != null) {
            // The old view is removed first, so the row holds only one progress view.
            removeView(mProgressView);
        }
        if (style == ProgressStyle.SysProgress) {
            mProgressView = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        } else {
            AVLoadingIndicatorView indicatorView = new AVLoadingIndicatorView(getContext());
            indicatorView.setIndicator(new SemiCircleSpinIndicator());
            mProgressView = indicatorView;
        }
        // A view created during loading shows at once; otherwise it stays hidden.
        mProgressView.setVisibility(mState == STATE_LOADING ? View.VISIBLE : View.GONE);
        // Index 0 puts the progress to the left of the text.
        addView(mProgressView, 0, mProgressParams);
    }

    public void setState(int state) {
        // Any state other than STATE_LOADING hides the footer's content.
        int visibility = state == STATE_LOADING ? View.VISIBLE : View.GONE;
        mProgressView.setVisibility(visibility);
        mText.setVisibility(visibility);
        mState = state;
    }
}
