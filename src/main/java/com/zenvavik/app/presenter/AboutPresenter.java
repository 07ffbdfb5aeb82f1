/*
 * Routes the About screen's three actions to the matching navigation calls on an IAboutView. The
 * constructor throws ViewNoMatchException for any other view type, so view is set for every method
 * below.
 */
package com.zenvavik.app.presenter;

import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IAboutView;
import com.zenvavik.app.inter.view.IBaseView;

public class AboutPresenter extends Presenter {
    IAboutView view;

    public AboutPresenter(IBaseView view) {
        if (view instanceof IAboutView) {
            this.view = (IAboutView) view;
        } else {
            throw new ViewNoMatchException(this.getClass().getName());
        }
    }

    /**
     * 跳转 到意见反馈页面
     */
    public void enterFeedback() {
        view.jump2Feedback();
    }

    public void enterUpdateLog() {
        view.jump2UpdateLog();
    }

    /**
     * 跳转到检查更新的页面
     */
    public void enterCheckUpdate() {
        view.jump2CheckUpdate();
    }
}
