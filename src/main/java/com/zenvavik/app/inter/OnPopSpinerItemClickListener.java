/*
 * Single callback that gives the clicked item's position as an int.
 */
package com.zenvavik.app.inter;

/**
 * SpinerPopWindow 的点击接口
 */
public interface OnPopSpinerItemClickListener {
    void onItemClick(int pos);
}
