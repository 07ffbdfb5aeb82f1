package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder for list rows built by hand (ListView adapters). The root view is inflated by initView
 * and bound at construction; setData stores the item and redraws the row through refreshView.
 */
public abstract class BaseHolder<T> {

    private View rootView;

    private T data;

    public BaseHolder() {
        rootView = initView();
        // Subclass @Bind fields are filled here, so refreshView can use them.
        ButterKnife.bind(this, rootView);
    }

    /**
     * 初始化条目布局
     */
    protected abstract View initView();

    /**
     * 根据数据刷新条目
     */
    public abstract void refreshView();

    public View getRootView() {
        return rootView;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        refreshView();
    }
}
