/*
 * Reserves room before the first item of each run of equal header ids and draws those headers over
 * the list, plus one sticky header for the run at the list's start. hasNewHeader decides which
 * items start a run, in the order the layout shows them, and both getItemOffsets and onDrawOver
 * use it, so each drawn header lands in the gap reserved for it. Header views come from a
 * HeaderViewCache, which is cleared whenever the adapter reports a change. Orientation and reverse
 * layout are read from the list's layout manager on every call.
 */
package com.gg.collectionwidget.indexrecyclerview.adapter.expandRecyclerviewadapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a header above the first item of each run of items that share a header id, and keeps
 * the header of the topmost visible run stuck to the top of the list until the next header
 * pushes it away. Headers come from the adapter's onCreateHeaderViewHolder/onBindHeaderViewHolder.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter mAdapter;
    private final OrientationProvider mOrientationProvider;
    private final HeaderProvider mHeaderProvider;

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
        mOrientationProvider = new LinearLayoutOrientationProvider();
        mHeaderProvider = new HeaderViewCache(adapter, mOrientationProvider);
        // Only an adapter that is also a RecyclerView.Adapter can be observed; for any other
        // adapter nothing here clears the cached headers.
        if (adapter instanceof RecyclerView.Adapter) {
            // headers show the adapter's data: build them again when it changes
            ((RecyclerView.Adapter) adapter).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    mHeaderProvider.invalidate();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    mHeaderProvider.invalidate();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    mHeaderProvider.invalidate();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    mHeaderProvider.invalidate();
                }
            });
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items leaving the list, and items that continue a run, keep whatever offsets outRect
        // already holds.
        if (position == RecyclerView.NO_POSITION || !hasNewHeader(parent, position)) {
            return;
        }
        View header = mHeaderProvider.getHeader(parent, position);
        if (isVertical(parent)) {
            // The gap is as large as the header: it opens above the item in a vertical list and to
            // its left in a horizontal one.
            outRect.top = header.getHeight();
        } else {
            outRect.left = header.getWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || mAdapter.getItemCount() == 0) {
            return;
        }
        boolean vertical = isVertical(parent);
        int listStart = vertical ? parent.getPaddingTop() : parent.getPaddingLeft();

        // the first child, on screen order, that still shows past the list's start
        View top = null;
        // Children are compared by their start rather than taken as child 0. A child whose end is
        // at or before listStart counts as scrolled away.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) != RecyclerView.NO_POSITION && end(child, vertical) > listStart
                    && (top == null || start(child, vertical) < start(top, vertical))) {
                top = child;
            }
        }
        if (top == null) {
            return;
        }
        int topPosition = parent.getChildAdapterPosition(top);
        long topHeaderId = mAdapter.getHeaderId(topPosition);
        View stickyHeader = mHeaderProvider.getHeader(parent, topPosition);
        int stickySize = size(stickyHeader, vertical);
        // By default the sticky header sits flat at the list's start.
        int stickyOffset = listStart;
        if (hasNewHeader(parent, topPosition)) {
            // When the top item starts its run, the header sits just before it, but never before
            // listStart. With padding 0, an item at 300 under a 60 px header puts it at 240; once
            // the item's top is at 40, max(0, -20) gives 0.
            stickyOffset = Math.max(listStart, start(top, vertical) - stickySize);
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only run starts have a header, and the top run's header is the sticky one, which is
            // drawn separately.
            if (position == RecyclerView.NO_POSITION || !hasNewHeader(parent, position)
                    || mAdapter.getHeaderId(position) == topHeaderId) {
                continue;
            }
            View header = mHeaderProvider.getHeader(parent, position);
            // Every other header sits in the gap reserved before its item.
            int offset = start(child, vertical) - size(header, vertical);
            // the next header pushes the sticky one out
            if (offset < stickyOffset + stickySize && start(child, vertical) > start(top, vertical)) {
                // When that header overlaps the sticky one and lies after the top item, the sticky
                // header moves up so it ends where the other begins. With the sticky header at 0,
                // 60 px high, and the next header at 40, it moves to 40 - 60 = -20, so 20 px of it
                // slide off.
                stickyOffset = Math.min(stickyOffset, offset - stickySize);
            }
            drawHeader(canvas, parent, header, offset, vertical);
        }
        // Drawn last, so it covers any header beneath it.
        drawHeader(canvas, parent, stickyHeader, stickyOffset, vertical);
    }

    /** Whether the item at position is the first of its run, in the order shown. */
    private boolean hasNewHeader(RecyclerView parent, int position) {
        boolean reverse = mOrientationProvider.isReverseLayout(parent);
        // In a reverse layout the item shown before position is position + 1.
        int previous = reverse ? position + 1 : position - 1;
        // The first item shown always starts a run. With ids 1, 1, 2 in a normal layout, positions
        // 0 and 2 return true and position 1 returns false.
        return previous < 0 || previous >= mAdapter.getItemCount()
                || mAdapter.getHeaderId(previous) != mAdapter.getHeaderId(position);
    }

    private boolean isVertical(RecyclerView parent) {
        return mOrientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL;
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, View header, int offset, boolean vertical) {
        canvas.save();
        if (vertical) {
            // Headers start at the list's left padding, which matches the width they were measured
            // with after padding was taken off.
            canvas.translate(parent.getPaddingLeft(), offset);
        } else {
            canvas.translate(offset, parent.getPaddingTop());
        }
        header.draw(canvas);
        canvas.restore();
    }

    private static int start(View view, boolean vertical) {
        return vertical ? view.getTop() : view.getLeft();
    }

    private static int end(View view, boolean vertical) {
        return vertical ? view.getBottom() : view.getRight();
    }

    private static int size(View header, boolean vertical) {
        return vertical ? header.getHeight() : header.getWidth();
    }
}
