package com.zenvavik.app.inter;

import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

/**
 * RecyclerView不同布局item监听
 */
public interface OnRecyclerViewItemTypeClickListener {
    /** RecyclerView点击事件 */
    void onItemClick(RecyclerViewBaseHolder holder, int type, int position);
}
