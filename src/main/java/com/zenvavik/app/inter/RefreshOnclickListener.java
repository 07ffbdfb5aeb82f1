/*
 * Single no-argument callback; the implementer chooses which data to reload.
 */
package com.zenvavik.app.inter;

public interface RefreshOnclickListener {

    /**
     * 页面刷新数据
     * */
    void refreshCurrentPageData();
}
