package com.zenvavik.app.inter;

import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

/**
 * RecyclerView的长按事件
 */
public interface OnRecyclerViewItemLongClickListener {

    /** RecyclerView长按事件 */

    void onItemLongClick(RecyclerViewBaseHolder holder, int position);
}
