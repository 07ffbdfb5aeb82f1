/*
 * Draws a vertical wheel of adapter items whose position is one pixel offset, totalScrollY. Drags
 * move it directly; flings run the OverScroller. computeScroll() feeds the scroller's position
 * through moveTo() and calls settle() when the scroller finishes. settle() either scrolls to the
 * nearest item boundary or, once aligned, reports that item to the listener. Cyclic wheels scroll
 * without bounds and wrap indices modulo the item count; other wheels are clamped between the
 * first and last item. setCurrentItem() jumps without notifying the listener.
 */
package com.gg.collectionwidget.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.gg.collectionwidget.pickerview.adapter.WheelAdapter;
import com.gg.collectionwidget.pickerview.listener.OnItemSelectedListener;

/**
 * A vertical wheel of the adapter's items: dragged or flung, it settles on the item at its middle,
 * which is the selected one, between two lines and followed by the label.
 */
public class WheelView extends View {

    /**
     * The view is seven items high; each row is drawn fainter the farther it is from the middle.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final int SETTLE_DURATION = 200;

    private final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final int itemHeight;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean isCyclic = true;
    /** Scroll position in pixels: item i is in the middle at i * itemHeight. */
    private int totalScrollY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paintText.setTextSize(textSize);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(Color.parseColor("#D5D5D5"));
        // Each row is twice the text height: 18 sp at a scaled density of 2 is 36 px of text in a
        // 72 px row.
        itemHeight = (int) (textSize * 2);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scrolls and flings for
                // this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which advances toward later
                // items.
                moveTo(totalScrollY + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Cyclic flings get bounds far out in both directions so the wheel can spin
                // freely; other flings stop at the first and last item.
                int min = isCyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = isCyclic ? Integer.MAX_VALUE / 2 : maxScroll();
                // The velocity is negated because the scroll position grows when the finger moves
                // up.
                scroller.fling(0, totalScrollY, 0, (int) -velocityY, 0, 0, min, max);
                invalidate();
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public final void setCurrentItem(int currentItem) {
        // Stops any fling or settle so its next frame does not overwrite the jump.
        scroller.forceFinished(true);
        totalScrollY = currentItem * itemHeight;
        invalidate();
    }

    /** The index of the item in the middle now. */
    public final int getCurrentItem() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest row, then wraps; Java's % keeps the sign, so a negative remainder
        // gets count added. With 12 items and totalScrollY = -13 rows, -13 % 12 = -1, giving 11.
        int index = Math.round((float) totalScrollY / itemHeight) % count;
        return index < 0 ? index + count : index;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int maxScroll() {
        // An empty adapter gives 0 rather than a negative limit.
        return Math.max(0, itemCount() - 1) * itemHeight;
    }

    private void moveTo(int y) {
        totalScrollY = isCyclic ? y : Math.max(0, Math.min(y, maxScroll()));
        invalidate();
    }

    /** Moves to the nearest item, or when there, makes it the selection. */
    private void settle() {
        // With 72 px rows and totalScrollY 100, 100 / 72 rounds to 1, so the target is 72 and the
        // scroll is -28 px.
        int target = Math.round((float) totalScrollY / itemHeight) * itemHeight;
        // While not aligned, this only starts the scroll; computeScroll() calls settle() again
        // when it ends, and that call reports the item.
        if (target != totalScrollY) {
            scroller.startScroll(0, totalScrollY, 0, target - totalScrollY, SETTLE_DURATION);
            invalidate();
            return;
        }
        int current = getCurrentItem();
        // Snaps the position back into the 0..count-1 range so a cyclic wheel's offset does not
        // keep growing turn after turn.
        totalScrollY = current * itemHeight;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(current);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            // The frame on which the scroller finishes still returns true above, so settle() runs
            // once after each fling or settle scroll.
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any running scroll, and the parent is asked not to intercept, so a
            // scrolling container does not take the vertical drag.
            scroller.forceFinished(true);
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // If the gesture ended in a fling, the scroller is running and computeScroll() settles
        // later; otherwise the wheel settles now.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Twice the width of a four-digit number, leaving room for the label beside it.
        int width = (int) paintText.measureText("0000") * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paintLine);

        // first is the row at or above the middle and offset the pixels past it: totalScrollY 100
        // with 72 px rows gives first 1 and offset 28, so row 1 is drawn 28 px above the centre.
        int first = (int) Math.floor((float) totalScrollY / itemHeight);
        int offset = totalScrollY - first * itemHeight;
        // ascent is negative, so subtracting the mean of descent and ascent centres the glyphs
        // vertically on y.
        float textOffset = (paintText.descent() + paintText.ascent()) / 2;
        // Runs from -4 to 4, one row beyond each visible edge, so rows partly scrolled in are
        // drawn too.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = first + i;
            if (isCyclic) {
                // The double modulo wraps negatives: -1 with 12 items becomes 11.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            // The row within half a row of the middle is the one getCurrentItem() rounds to, and
            // it alone is drawn at full opacity.
            boolean center = distance < itemHeight / 2f;
            // the farther from the middle, the fainter
            int alpha = (int) (255 * Math.max(0f, 1f - distance / centerY));
            paintText.setColor(center ? Color.parseColor("#2A2A2A") : Color.parseColor("#AFAFAF"));
            paintText.setAlpha(center ? 255 : alpha);
            String text = String.valueOf(adapter.getItem(index));
            canvas.drawText(text, centerX, y - textOffset, paintText);
            if (center && label != null) {
                // Text is centre-aligned, so the label's centre sits half the number's width plus
                // half its own width plus 4 px right of the middle.
                canvas.drawText(label, centerX + paintText.measureText(text) / 2 + paintText.measureText(label) / 2 + 4,
                        y - textOffset, paintText);
            }
        }
    }
}
