/*
 * Contract for a pull-to-refresh header, with four int state constants from 0 to 3 that every
 * implementing class shares.
 */
package com.gg.collectionwidget.xrecyclerview;

interface BaseRefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    /**
     * 下拉时候调用
     * @param delta 偏差
     */
    void onMove(float delta);

    /**
     * 释放的时候调用
     * @return true刷新header，false不刷新header
     */
    boolean releaseAction();

    /**
     * 刷新方法结束时候调用
     */
    void refreshComplate();

}
