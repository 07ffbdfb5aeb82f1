/*
 * Gives the header View for a position in a RecyclerView, and declares an invalidate call.
 */
package com.gg.collectionwidget.indexrecyclerview.adapter.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface HeaderProvider {

    View getHeader(RecyclerView parent, int position);

    void invalidate();
}
