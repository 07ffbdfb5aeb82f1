/*
 * Checks the team declaration entered on the screen when asked over EventBus. A
 * `CheckGroupDeclarationEvent` makes it read the view's text. Empty text produces an error
 * message; otherwise it answers with a `CheckGroupDeclarationResultEvent` carrying the text.
 */
package com.zenvavik.app.presenter;

import android.text.TextUtils;

import com.zenvavik.app.event.CheckGroupDeclarationEvent;
import com.zenvavik.app.event.CheckGroupDeclarationResultEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ITeamDeclarationView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class TeamDeclarationPresenter extends Presenter {

    ITeamDeclarationView view;

    public TeamDeclarationPresenter(IBaseView view) {
        if (!(view instanceof ITeamDeclarationView)) {
            throw new ViewNoMatchException(getClass().getName());
        }
        this.view = (ITeamDeclarationView) view;
    }

    /**
     * Reports true. `checkDeclaration` is only called when this presenter is registered on
     * EventBus.
     */
    @Override
    public boolean isRegist() {
        return true;
    }

    /**
     * Runs on the main thread so the view's text can be read there. Null or empty text sends no
     * result event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void checkDeclaration(CheckGroupDeclarationEvent event) {
        String declaration = view.getDeclaration();
        if (TextUtils.isEmpty(declaration)) {
            view.handleErrorMsg("小组宣言不能为空!");
        } else {
            EventBus.getDefault().post(new CheckGroupDeclarationResultEvent(declaration));
        }
    }
}
