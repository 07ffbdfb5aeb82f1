package com.zenvavik.app.presenter;

import com.zenvavik.app.inter.IEvent;
import com.zenvavik.app.inter.view.IBaseView;

import de.greenrobot.event.EventBus;

/**
 * Base of every presenter. The screen attaches itself in onCreate and detaches in onDestroy; a
 * presenter whose isRegist returns true is registered on EventBus for as long as it is attached.
 */
public abstract class Presenter implements IEvent {

    private IBaseView mView;

    public void attachView(IBaseView view) {
        mView = view;
        if (isRegist()) {
            regist();
        }
    }

    public void detachView() {
        mView = null;
        if (isRegist()) {
            unRegist();
        }
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    @Override
    public void regist() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unRegist() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 支持注册,需要时改写该方法返回true
     */
    @Override
    public boolean isRegist() {
        return false;
    }
}
