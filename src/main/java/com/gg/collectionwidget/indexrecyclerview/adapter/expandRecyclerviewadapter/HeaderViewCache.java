/*
 * Gives the sticky header decoration a ready-to-draw header view for an adapter position, built
 * from the adapter's header view holder. Views are keyed by header id, so all positions that share
 * an id get the same view, bound with whichever position first created it. invalidate drops every
 * view, so the next request builds and binds again. A view is stored only once the list has a
 * size, because a measure taken before then would be wrong.
 */
package com.gg.collectionwidget.indexrecyclerview.adapter.expandRecyclerviewadapter;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creates, binds, measures and lays out one header view per header id, and keeps it until
 * invalidate().
 */
public class HeaderViewCache implements HeaderProvider {

    private final StickyRecyclerHeadersAdapter mAdapter;
    private final OrientationProvider mOrientationProvider;
    private final LongSparseArray<View> mHeaderViews = new LongSparseArray<>();

    public HeaderViewCache(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider) {
        mAdapter = adapter;
        mOrientationProvider = orientationProvider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getHeader(RecyclerView parent, int position) {
        long headerId = mAdapter.getHeaderId(position);
        View header = mHeaderViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder viewHolder = mAdapter.onCreateHeaderViewHolder(parent);
            mAdapter.onBindHeaderViewHolder(viewHolder, position);
            header = viewHolder.itemView;
            // The measuring below reads the layout params' width and height, so a header without
            // params gets WRAP_CONTENT on both.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // a header spans the list across its orientation
            int widthSpec;
            int heightSpec;
            if (mOrientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }
            // getChildMeasureSpec subtracts the list's padding and applies the params. With a list
            // 1080 px wide, 16 px of padding on each side and MATCH_PARENT, the header gets
            // exactly 1048 px; with WRAP_CONTENT it gets at most 1048 px.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // Laid out at the origin, because the decoration places each header by translating the
            // canvas, not by moving the view.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            // before the list has its size a header can't be measured for good
            if (parent.getWidth() > 0 && parent.getHeight() > 0) {
                mHeaderViews.put(headerId, header);
            }
        }
        // A header that was not stored is still returned and used, and the next call for its id
        // builds a new one.
        return header;
    }

    @Override
    public void invalidate() {
        // Called on each adapter change the decoration observes, so headers are bound again with
        // the new data.
        mHeaderViews.clear();
    }
}
