/*
 * Draws one dot for each page of the attached ViewPager's adapter, centred as a row, with the dot
 * at mCurrentPosition in the selected colour. setViewPager records the pager and listens both for
 * page selection and for changes to the adapter's data. Both kinds of event update
 * mCurrentPosition and redraw the view. A data change also triggers a new measure, because the
 * number of dots sets the width. With no pager or no adapter the count is 0, so only padding is
 * measured and nothing is drawn.
 */
package com.gg.collectionwidget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one for each page of a ViewPager; the dot of the current page is highlighted.
 */
public class CircleIndicator extends View {

    private static final int COLOR_SELECTED = 0xFF3F8EF5;
    private static final int COLOR_NORMAL = 0xFFCCCCCC;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3 dp and 8 dp in pixels, computed once from the display density.
     */
    private final float mRadius;
    private final float mSpacing;
    private ViewPager mViewPager;
    private int mCurrentPosition;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            invalidate();
        }
    };

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mCurrentPosition = mViewPager.getCurrentItem();
            // The page count may have changed, which changes the measured width.
            requestLayout();
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrentPosition = viewPager.getCurrentItem();
        // Removing the listener first avoids adding it twice when setViewPager is called again
        // with the same pager.
        viewPager.removeOnPageChangeListener(mPageChangeListener);
        viewPager.addOnPageChangeListener(mPageChangeListener);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            // Only the adapter present at the time of this call is observed.
            adapter.registerDataSetObserver(mDataSetObserver);
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // For example, with 3 dots at density 2 (radius 6, spacing 16): 3*12 + 2*16 = 68 px, plus
        // padding. Math.max keeps a count of 0 from giving a negative spacing.
        int width = (int) (count * 2 * mRadius + Math.max(0, count - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float rowWidth = count * 2 * mRadius + Math.max(0, count - 1) * mSpacing;
        // Centres the row in the content area and starts at the first dot's centre, one radius in.
        // Each loop step then moves one diameter plus the spacing.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrentPosition ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
