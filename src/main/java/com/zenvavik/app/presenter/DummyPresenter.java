/*
 * Minimal presenter that only holds the view passed to it.
 */
package com.zenvavik.app.presenter;

import com.zenvavik.app.inter.view.IBaseView;

public class DummyPresenter extends Presenter {
    IBaseView view;

    public DummyPresenter(IBaseView view) {
        this.view = view;

    }
}
