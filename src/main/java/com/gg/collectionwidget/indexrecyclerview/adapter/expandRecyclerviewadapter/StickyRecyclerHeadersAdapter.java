/*
 * Describes an adapter whose items each map, by position, to a header id, with header view holders
 * created and bound separately from the item holders.
 */
package com.gg.collectionwidget.indexrecyclerview.adapter.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);
    void onBindHeaderViewHolder(VH viewholder, int position);

    int getItemCount();
}
