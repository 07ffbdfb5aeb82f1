/*
 * Checks with the server whether a group name is free and updates the view with the result.
 * auditRepeatName sends the name to the server. A zero response code marks the name as accepted:
 * the input gets the valid style, a TeamNameEvent is broadcast and the name is recorded. Any other
 * code applies the invalid style, and if the server sends the clashing team's data, that data
 * becomes a TeamEntity shown in the view. jump2Detail later opens that clashing team, so it relies
 * on a failed check having filled sameNameTeamData first. Separately, checkName answers a
 * CheckGroupNameEvent by posting the current input as a CurrentTeamNameEvent, unless the input is
 * empty.
 */
package com.zenvavik.app.presenter;

import android.text.TextUtils;

import com.gg.okhttphelper.OkHttpUtils;
import com.google.gson.JsonObject;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.TeamEntity;
import com.zenvavik.app.event.CheckGroupNameEvent;
import com.zenvavik.app.event.CurrentTeamNameEvent;
import com.zenvavik.app.event.TeamNameEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ITeamNameView;
import com.zenvavik.app.respone.BaseSingleResponse;
import com.zenvavik.app.utils.ParamUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamNamePresenter extends Presenter {
    ITeamNameView view;
    /**
     * Team that already holds the name; set only when a check fails and the server returns data,
     * and read by jump2Detail.
     */
    TeamEntity sameNameTeamData;
    /**
     * Last name the server accepted; it keeps that value until another successful check overwrites
     * it.
     */
    String auditSucsName;

    public TeamNamePresenter(IBaseView view) {
        if (view instanceof ITeamNameView) {
            this.view = (ITeamNameView) view;
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    /**
     * Result of the latest check, which is also passed to visibleExistTeam.
     */
    boolean isSuccess = false;


    public void auditRepeatName(final String teamName) {
        HashMap<String, String> param = new ParamUtil.Builder().add("value", teamName).build();
        OkHttpUtils
                .post()
                .url("https://api.app.example/v1/group/unqiGroupNameVerify")
                .params(param)
                .tag(getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<String>() {
                    // Left empty because the response code and data are read directly in
                    // onResponse below, which this callback overrides.
                    @Override
                    protected void handleData(String entity) {

                    }

                    @Override
                    public void onResponse(BaseSingleResponse response) {
                        if (response.code
                                == 0) {
                            auditSucsName = teamName;
                            view.editTextSuccessStyle();
                            EventBus.getDefault().post(new TeamNameEvent(teamName));
                            isSuccess = true;
                            view.visibleExistTeam(isSuccess);
                        } else {
                            view.editTextFailStyle();
                            isSuccess = false;
                            // The server returns the team already using this name
                            JsonObject data = response.data;
                            if (data != null) {
                                view.visibleExistTeam(isSuccess);
                                JSONObject jsonObject = null;
                                // The Gson JsonObject is parsed again as an org.json JSONObject so
                                // getSameNameTeamData can use the opt getters; on a parse error
                                // jsonObject stays null and an empty entity is shown.
                                try {
                                    jsonObject = new JSONObject(data.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                sameNameTeamData = getSameNameTeamData(jsonObject);
                                view.showExistTeamInfo(sameNameTeamData);
                            }
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorcode, String msg) {

                    }
                });


    }

    @Override
    public boolean isRegist() {
        return true;
    }

    /**
     * Empty or null input produces an error message, and nothing is posted.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void checkName(CheckGroupNameEvent event) {
        String name = view.getCurrentName();
        if (TextUtils.isEmpty(name)) {
            view.handleErrorMsg("小组名不能为空!");
            return;
        }
        EventBus.getDefault().post(new CurrentTeamNameEvent(name));

    }

    /**
     * Missing keys fall back to the opt defaults, "" for strings and 0 for groupId; note that the
     * group name is stored in desc.
     */
    private TeamEntity getSameNameTeamData(JSONObject jsonObject) {
        TeamEntity entity = new TeamEntity();
        if (jsonObject != null) {
            entity.peopleNum = jsonObject.optString("attentionNum");
            entity.id = jsonObject.optInt("groupId");
            entity.desc = jsonObject.optString("groupName");
            entity.avatar = jsonObject.optString("imgSrc");
            entity.topicNum = jsonObject.optString("topicNum");
        }
        return entity;
    }

    /**
     * Converts the numeric id to a string, so 42 becomes "42".
     */
    public void jump2Detail() {
        int id = sameNameTeamData.id;
        view.jump2TeamDetail(id + "");
    }
}
