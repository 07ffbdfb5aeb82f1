/*
 * Measures and places children in rows that wrap to a new line when the next child does not fit.
 * onMeasure and onLayout both walk the children through getChildInOrder, skip GONE children and
 * wrap with the same rule, so the final positions match the measured size. Horizontal and vertical
 * spacing are both 8 dp.
 */
package com.gg.collectionwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, in the order they were added, starting a new line when
 * the next one does not fit.
 */
public class FlowView extends ViewGroup {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public FlowView(Context context) {
        this(context, null);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHorizontalSpacing = (int) (8 * density);
        mVerticalSpacing = (int) (8 * density);
    }

    /**
     * The child shown at place {@code index} of the flow.
     */
    protected View getChildInOrder(int index) {
        // Both passes call this method, so an override must return each child exactly once across
        // indexes 0 to getChildCount()-1.
        return getChildAt(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width sets no limit, so all children go on a single line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildInOrder(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild measures the child within this view's specs minus its padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // The lineWidth > 0 test lets a child wider than maxWidth sit alone on a line instead
            // of leaving an empty line before it. For example, with maxWidth 300, spacing 16 and
            // three children 120 px wide: the line grows to 120, then 256, then 256+16+120 = 392
            // exceeds 300, so it wraps. usedWidth becomes 256.
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mVerticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Closes off the last line, which the loop never wraps.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildInOrder(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already holds the end of the previous child plus the spacing. This test therefore
            // matches onMeasure's lineWidth + spacing + childWidth > maxWidth when the view
            // receives its measured width.
            if (x > getPaddingLeft() && x + childWidth > right) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
