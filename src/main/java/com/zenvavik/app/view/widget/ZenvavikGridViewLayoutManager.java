package com.zenvavik.app.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid that is exactly as tall as the number of rows set with setHeightMultiple, so it shows whole
 * inside a scrolling parent instead of scrolling by itself. A row is as tall as the first cell.
 */
public class ZenvavikGridViewLayoutManager extends GridLayoutManager {

    private int heightMultiple = 1;

    public ZenvavikGridViewLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Sets how many rows tall the grid is and measures it again.
     */
    public void setHeightMultiple(int heightMultiple) {
        this.heightMultiple = heightMultiple;
        requestLayout();
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int rowHeight = 0;
        if (state.getItemCount() > 0) {
            View view = recycler.getViewForPosition(0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            Rect insets = new Rect();
            calculateItemDecorationsForChild(view, insets);
            int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / getSpanCount()
                    - insets.left - insets.right - lp.leftMargin - lp.rightMargin;
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), View.MeasureSpec.EXACTLY);
            int childHeightSpec = lp.height >= 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(childWidthSpec, childHeightSpec);
            rowHeight = view.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            recycler.recycleView(view);
        }
        setMeasuredDimension(width, rowHeight * heightMultiple + getPaddingTop() + getPaddingBottom());
    }
}
