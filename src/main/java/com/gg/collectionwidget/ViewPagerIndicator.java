/*
 * Horizontal LinearLayout of TextView tabs, with an indicator line drawn over them after the
 * children. The pager listener keeps mPosition and mOffset up to date while scrolling, and these
 * place the line; a page selection recolours the tabs. setTabItemTitles builds the tabs.
 * setViewPager attaches to the pager, turns it to a page and sets the starting state. Tabs built
 * after setViewPager are not highlighted until the next page selection.
 */
package com.gg.collectionwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A strip of equal-width title tabs over a ViewPager: tapping a tab turns the pager to it, and a
 * line under the tabs follows the pager as it scrolls.
 */
public class ViewPagerIndicator extends LinearLayout {

    private static final int COLOR_TEXT_NORMAL = 0xFFAAAAAA;
    private static final int COLOR_TEXT_HIGHLIGHT = 0xFFFFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2 dp in pixels.
     */
    private final int mLineHeight;
    private ViewPager mViewPager;
    /**
     * The page index from onPageScrolled, with mOffset as the fraction of the way toward the next
     * page (from 0 up to 1).
     */
    private int mPosition;
    private float mOffset;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mPosition = position;
            mOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            highLightTextView(position);
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mLineHeight = (int) (2 * getResources().getDisplayMetrics().density);
        // This paint draws only the indicator line, in the same colour as the highlighted text.
        mPaint.setColor(COLOR_TEXT_HIGHLIGHT);
    }

    /**
     * Makes one tab for each title, in order; tab i shows page i.
     */
    public void setTabItemTitles(List<String> titles) {
        // Old tabs are removed, so a repeated call replaces the tabs rather than adding to them.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setTextSize(16);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(COLOR_TEXT_NORMAL);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            // A width of 0 with a weight of 1 gives all tabs equal widths.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Follows this pager and turns it to {@code position}.
     */
    public void setViewPager(ViewPager viewPager, int position) {
        mViewPager = viewPager;
        // Removing the listener first avoids registering it twice.
        viewPager.removeOnPageChangeListener(mPageChangeListener);
        viewPager.addOnPageChangeListener(mPageChangeListener);
        viewPager.setCurrentItem(position);
        mPosition = position;
        mOffset = 0;
        // The position, offset and highlight are set directly here rather than left to the
        // listener callbacks.
        highLightTextView(position);
        invalidate();
    }

    private void highLightTextView(int position) {
        // Every child is cast to TextView, so only tabs created by setTabItemTitles should be
        // added.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_TEXT_HIGHLIGHT : COLOR_TEXT_NORMAL);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the line on top of the tabs.
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / getChildCount();
        // For example, at a width of 300 with 3 tabs, tabWidth is 100; position 0 with offset 0.5
        // draws the line from 50 to 150 px. This relies on tab i starting at i*tabWidth, which
        // holds with equal weights and no horizontal padding.
        float left = (mPosition + mOffset) * tabWidth;
        canvas.drawRect(left, getHeight() - mLineHeight, left + tabWidth, getHeight(), mPaint);
    }
}
