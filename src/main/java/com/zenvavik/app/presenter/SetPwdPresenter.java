/*
 * Registers a new account from a phone number and password, stores the returned user, and brings
 * up the chat (IM) session for it. If the server reports that no IM account exists yet
 * (`isRegistIM == 0`), `checkEMCLogOrRegist` first asks the server to create one and then logs in.
 * Otherwise `loginIM` logs in directly. The jump to the label screen does not wait for either IM
 * step, because both finish in callbacks.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ISetPwdView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;

import java.util.HashMap;

import okhttp3.Call;

public class SetPwdPresenter extends Presenter {

    ISetPwdView view;
    UserModel model;

    public SetPwdPresenter(IBaseView view) {
        if (!(view instanceof ISetPwdView)) {
            throw new ViewNoMatchException(getClass().getName());
        }
        this.view = (ISetPwdView) view;
        model = new UserModel();
    }


    public void registUser(String phoneNum, String pwd) {
        // Sends the phone number, password and fixed "regFrom" and "deviceType" values along with
        // the device id and name from `AppHelper`.
        HashMap<String, String> params = new ParamUtil.Builder().add("tel", phoneNum).add("password", pwd).add("regFrom", "4").add("deviceType", "2").add("deviceSn", AppHelper.getDeviceId()).add("deviceName", AppHelper.getDeviceName()).build();
        OkHttpUtils.post().url("https://api.teamapp.example/v1/user/reg").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<UserEntity>() {
            @Override
            protected void handleData(UserEntity entity) {
                // A user id of 0 counts as failure here: nothing is saved, no IM step runs and the
                // screen stays put.
                if (entity.id != 0) {
                    model.saveUser(entity);
                    if (entity.isRegistIM == 0) {
                        LogUtil.e("注册失败");
                        checkEMCLogOrRegist(entity);
                    } else {
                        LogUtil.e("注册成功");
                        loginIM(entity);
                    }
                    // Runs right after the IM steps are started, so the user moves on even if IM
                    // login later fails.
                    view.jump2ChooseLab(entity);
                }
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {
                LogUtil.e(msg);
                view.handleErrorMsg(msg);
            }
        });
    }


    /**
     * Logs in with the chat credentials stored on the user. On success all conversations are
     * loaded; on failure the error is only logged and the user is not told.
     */
    private void loginIM(UserEntity entity) {
        EMClient.getInstance().login(entity.chatId, entity.chatPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtil.e("加载了聊天列表");
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.e("环信登录失败");
                LogUtil.e(s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


    /**
     * Asks the server to create the IM account for this user id. A failed request is only logged,
     * so the user is never logged in to IM in that case.
     */
    public void checkEMCLogOrRegist(final UserEntity entity) {
        HashMap<String, String> params = new ParamUtil.Builder().add("userId", "" + entity.id).build();

        OkHttpUtils.post().url("https://api.teamapp.example/v1/Easemob/asemobusereAdd").params(params).build().execute(new ZenvavikCallback4JsonObj<UserEntity>() {
            @Override
            protected void handleData(UserEntity result) {
                // log in with the locally registered user, not the response
                loginIM(entity);
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {
                LogUtil.e(msg);
            }

            // Calls `super.onError` first so the base callback still handles the failure before
            // the message is logged.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil.e(e.getMessage());
            }
        });
    }
}
