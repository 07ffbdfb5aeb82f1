/*
 * RecyclerView decoration that reserves and paints a strip mSize px wide to the right of every
 * item except the last. getItemOffsets and onDraw use the same hasDivider test, so the painted
 * strips sit exactly in the reserved gaps. A Builder collects the colour and size.
 */
package com.gg.collectionwidget.divider4recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines to the right of the items of a horizontal list, {@code size} px wide, except
 * after the last item.
 */
public class RecyclerViewDivider4Horizontal extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mSize;

    private RecyclerViewDivider4Horizontal(Builder builder) {
        mPaint = new Paint();
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.size;
    }

    private boolean hasDivider(int position, RecyclerView.State state) {
        // Views with NO_POSITION get no divider. With 5 items, only positions 0 to 3 get one.
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view), state)) {
            // The gap is reserved on the right edge only.
            outRect.set(0, 0, mSize, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the parent's height inside its vertical padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child), state)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Adding the right margin and the translation makes the line follow the item while
                // it is offset or animated.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + mSize, bottom, mPaint);
            }
        }
    }

    public static class Builder {
        /**
         * Defaults are light grey and 1 px.
         */
        private int color = Color.LTGRAY;
        private int size = 1;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * @param size width of the line in px
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public RecyclerViewDivider4Horizontal build() {
            return new RecyclerViewDivider4Horizontal(this);
        }
    }
}
