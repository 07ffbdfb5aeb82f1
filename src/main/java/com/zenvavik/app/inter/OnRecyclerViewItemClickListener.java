package com.zenvavik.app.inter;

import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

/**
 * RecyclerView的点击事件
 */
public interface OnRecyclerViewItemClickListener {

    /** RecyclerView点击事件 */

    void onItemClick(RecyclerViewBaseHolder holder, int position);
}
