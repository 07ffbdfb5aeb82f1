/*
 * Signs the user in by posting phone, password and device details. On success the returned
 * UserEntity is stored through UserModel, the main screen opens, and then a login to the Hyphenate
 * chat client is tried with the chat credentials from that response. If the chat login fails, the
 * server is asked to set up a chat account for the user id, and the reply to that request is
 * ignored. The loading indicator shown at the start is hidden on each callback path.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ILoginView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import java.util.HashMap;

import okhttp3.Call;

public class LoginPresenter extends Presenter {
    ILoginView view;
    UserModel model;

    public LoginPresenter(IBaseView view) {
        if (!(view instanceof ILoginView)) {
            throw new ViewNoMatchException(this.getClass().getName());
        }
        this.view = (ILoginView) view;
        model = new UserModel();

    }

    public void clickLogin(String phoneNum, String pwd) {
        // Hidden again in handleData, onError and handleErrorMsgWithErrorCode.
        view.showLoading();
        // deviceType is fixed at "2"; device name and id come from AppHelper.
        HashMap<String, String> params = new ParamUtil.Builder().add("tel", phoneNum).add("password", pwd).add("deviceType", "2").add("deviceName", AppHelper.getDeviceName()).add("deviceSn", AppHelper.getDeviceId()).build();
        OkHttpUtils.post().url("https://api.app.example/v1/user/login").tag(this.getClass().getName())
                .params(params).build()
                .execute(new ZenvavikCallback4JsonObj<UserEntity>() {
                    @Override
                    protected void handleData(final UserEntity entity) {
                        view.hideLoading();
                        LogUtil.e(entity.toString());
                        // The user is saved before navigation so later screens can read it from
                        // UserModel.
                        model.saveUser(entity);
                        view.jump2Main();
                        // The chat login starts after navigation, and its outcome does not undo
                        // the app login.
                        checkHuanXinLogin(entity);


                    }

                    // Transport failures only hide the loading indicator; no message is passed to
                    // the view on this path.
                    @Override
                    public void onError(Call call, Exception e) {
                        view.hideLoading();
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {
                        view.hideLoading();
                        view.handleErrorMsg(msg);

                    }
                });

    }

    private void checkHuanXinLogin(final UserEntity entity) {
        final String chatId = entity.chatId;
        final String chatPwd = entity.chatPwd;

        // The chat login is skipped, with only a log line, when either credential is empty.
        if (StringUtil.isEmpty(chatId) || StringUtil.isEmpty(chatPwd)) {
            LogUtil.e("登录失败");
            return;
        }
        EMClient.getInstance().login(chatId, chatPwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // After the chat login succeeds, locally stored conversations are loaded into the
                // chat manager.
                EMClient.getInstance().chatManager()
                        .loadAllConversations();//获取本地会话，及其聊天

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Any chat login error leads to this server call with the app user id; the chat
                // login itself is not retried here.
                checkEMCLogOrRegist(entity.id);
            }
        });
    }

    /**
     * Both callbacks are empty, so the outcome is neither shown nor retried.
     */
    public void checkEMCLogOrRegist(long id) {

        HashMap<String, String> params = new ParamUtil.Builder().add("userId", id + "").build();
        OkHttpUtils.post().url("https://api.app.example/v1/Easemob/asemobusereAdd").tag(this.getClass().getName()).params(params).build()
                .execute(new ZenvavikCallback4JsonObj<String>() {
                    @Override
                    protected void handleData(String entity) {

                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {

                    }
                });

    }
}
