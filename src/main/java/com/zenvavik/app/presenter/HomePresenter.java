/*
 * Thin presenter for the home container. It forwards the search action to an IHomeView and,
 * because it is registered with the event bus, switches the view to its new page whenever a
 * NoticeJump2HomeNewEvent arrives on the main thread.
 */
package com.zenvavik.app.presenter;

import com.zenvavik.app.event.NoticeJump2HomeNewEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IHomeView;
import com.zenvavik.app.model.HomeModel;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class HomePresenter extends Presenter {
    IHomeView view;
    HomeModel model;

    /**
     * Accepts only an IHomeView and throws ViewNoMatchException otherwise.
     */
    public HomePresenter(IBaseView view) {
        if (view instanceof IHomeView) {
            this.view = (IHomeView) view;
            model = new HomeModel();
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    public void jump2Search() {
        view.go2Search();
    }

    @Override
    public boolean isRegist() {
        //注册eventbus
        return true;
    }

    /**
     * HomeNewPresenter also subscribes to this event and refreshes its list.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void chooseNewFragment(NoticeJump2HomeNewEvent event) {
        if (event != null) {
            view.chooseNewPage();
        }
    }
}
