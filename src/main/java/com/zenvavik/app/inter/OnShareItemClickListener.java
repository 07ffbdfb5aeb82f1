package com.zenvavik.app.inter;

/**
 * describe:
 * 分享列表Item的点击事件
 */
public interface OnShareItemClickListener {

    /** 点击事件 */
    void onShareItemClick(int item);
}
