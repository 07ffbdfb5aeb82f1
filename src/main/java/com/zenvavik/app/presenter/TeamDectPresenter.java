/*
 * Sends an edited team description to the group-update endpoint and, on success, broadcasts it and
 * closes the screen. The caller sets the group id first. updateTeamDect then reads the signed-in
 * user from UserModel, posts the fields and drives the view's loading, error and exit calls. The
 * posted TeamDeclarationEvent carries the text the user typed, so the team detail screen can show
 * it without refetching.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.TeamDeclarationEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ITeamDectView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.ParamUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class TeamDectPresenter extends Presenter {

    UserModel model;


    String groupId;


    ITeamDectView view;


    /**
     * Rejects any view that is not an ITeamDectView, so the downcast below cannot fail and
     * view-specific calls such as exitActivity are available.
     */
    public TeamDectPresenter(IBaseView view) {
        if (!(view instanceof ITeamDectView)) {
            throw new ViewNoMatchException(this.getClass().getName());
        }
        this.view = (ITeamDectView) view;
        model = new UserModel();
    }


    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * content is final because the callback captures it for the posted event. tagType "des"
     * selects the group field being replaced. groupId comes from setGroupId and is unset until
     * that is called.
     */
    public void updateTeamDect(final String content) {

        UserEntity user = model.getUser();

        HashMap<String, String> param = new ParamUtil.Builder()
                .add("groupId", groupId)
                .add("userId", user.id + "")
                .add("tagType", "des")
                .add("value", content)
                .build();
        view.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.teamapp.example/v1/group/groupInfoUpdate")
                .params(param)
                .tag(getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<String>() {

                    @Override
                    protected void handleData(String entity) {
                        view.hideLoading();
                        // Posting before exitActivity lets subscribers receive the new text while
                        // this screen closes.
                        EventBus.getDefault().post(new TeamDeclarationEvent(content));
                        view.exitActivity();
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {
                        view.handleErrorMsg(msg);
                    }

                    @Override
                    public void onAfter() {
                        view.hideLoading();
                    }
                });
    }
}
