/*
 * Reserves space under each row of a vertical RecyclerView and paints a filled rectangle of one
 * colour in that space. getItemOffsets and onDraw both ask hasDivider, so a row gets a gap exactly
 * where a line is painted. The Builder supplies the colour, the height and whether the last row
 * counts, and these stay fixed once built.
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
 * Divider lines under the rows of a vertical list, {@code size} px high. The last row gets one
 * only with {@link Builder#showLastDivider()}.
 */
public class RecyclerViewDivider4Vertical extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mSize;
    private final boolean mShowLastDivider;

    private RecyclerViewDivider4Vertical(Builder builder) {
        mPaint = new Paint();
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.size;
        mShowLastDivider = builder.showLastDivider;
    }

    private boolean hasDivider(int position, RecyclerView.State state) {
        // NO_POSITION comes for views being removed or not yet bound, and they get neither a gap
        // nor a line. With 5 items and no last divider, positions 0 to 3 pass because each is
        // below 4, and position 4 does not.
        return position != RecyclerView.NO_POSITION && (mShowLastDivider || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view), state)) {
            // Only the bottom is set, so the row keeps its size and the next row starts mSize px
            // lower, leaving the gap that the line fills.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list between its side paddings, not the child's own width or margins.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child), state)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starting under the bottom margin matches where the layout puts the gap, after
                // the margin. Adding translationY keeps the line with its row while an item
                // animation moves it.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + mSize, mPaint);
            }
        }
    }

    public static class Builder {
        private int color = Color.LTGRAY;
        private int size = 1;
        private boolean showLastDivider;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * @param size height of the line in px
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder showLastDivider() {
            this.showLastDivider = true;
            return this;
        }

        public RecyclerViewDivider4Vertical build() {
            return new RecyclerViewDivider4Vertical(this);
        }
    }
}
