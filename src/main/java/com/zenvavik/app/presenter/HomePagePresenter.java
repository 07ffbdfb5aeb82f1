/*
 * Shows another user's profile space for an IHomePageView and manages the follow relation with
 * that user. loadData has to run first: it stores the viewed uid and, when that uid differs from
 * the current user, the relation state and profile user that the click handlers and attention rely
 * on. Relation changes go to the server, and the returned state is mirrored into local friend
 * records through UserModel. The button is disabled while an action runs and re-enabled on the
 * paths that complete it.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.entities.SpaceInfoEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.OnAddFriendCallBack;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IHomePageView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.AttentionResponse;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class HomePagePresenter extends Presenter {
    IHomePageView view;
    UserModel model;


    /**
     * Server-reported relation state. A 0 leads to a confirm request, while 1 and 2 are handled
     * alike: a state-view click opens chat, and an attention click shows the cancel dialog.
     */
    int attentionState;
    /**
     * Uid of the viewed profile, set by loadData and sent as keyId in attention requests.
     */
    String oppositeUid;

    /**
     * The viewed user from the last load, used to pick the chat id.
     */
    UserEntity userEntity;

    public HomePagePresenter(IBaseView view) {
        if (view instanceof IHomePageView) {
            this.view = (IHomePageView) view;
            model = new UserModel();
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    public void loadData(String uid) {
        // An empty uid reports an error and leaves the previous oppositeUid unchanged.
        if (StringUtil.isEmpty(uid)) {
            view.handleErrorMsg("用户不存在");
        } else {
            oppositeUid = uid;
            // Requires a stored user, whose id becomes the visitorId.
            final UserEntity user = model.getUser();
            final String mUid = user.id + "";
            HashMap<String, String> params = new ParamUtil.Builder().add("userId", oppositeUid).add("visitorId", mUid).build();
            OkHttpUtils.post().url("https://api.server.example/v1/sns/spaceShow").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<SpaceInfoEntity>() {

                @Override
                protected void handleData(SpaceInfoEntity entity) {
                    if (entity != null) {
                        view.update(entity);
                        // Compared as strings. For example, visitor id 42 and viewed uid "42"
                        // count as the user's own profile, so state and user are not stored and
                        // the attention view is not updated.
                        if (!mUid.equals(oppositeUid)) {
                            attentionState = entity.state;
                            userEntity = entity.user;
                            view.updateAttentionView(attentionState);
                        }
                    } else {
                        view.hintError("信息加载异常");
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                    view.handleErrorMsg(errorMsg);
                }

                @Override
                public void onBefore(Request request) {
                    view.showLoading();
                }

                @Override
                public void onAfter() {
                    view.hideLoading();
                }
            });
        }
    }

    public void clickStateView() {
        view.attentionCanClick(false);
        // States 1 and 2 open chat with the user's chatId, or fall back to CHAT_ID_PRE plus the id
        // when chatId is empty; a user with id 7 and no chatId gets CHAT_ID_PRE + "7".
        switch (attentionState) {
            case 1:
            case 2:
                if (userEntity != null) {
                    if (!StringUtil.isEmpty(userEntity.chatId)) {
                        view.jump2ChatView(userEntity.chatId);
                    } else {
                        String chatId = Constants.CHAT_ID_PRE + userEntity.id;
                        view.jump2ChatView(chatId);
                    }
                }
                view.attentionCanClick(true);
                break;
            case 0:
                if (StringUtil.isEmpty(oppositeUid)) {
                    view.handleErrorMsg("系统异常...");
                } else {
                    // attentionState is 0 on this path, so attentionUser takes its confirm branch.
                    attentionUser(attentionState);
                }
                break;
        }
    }

    private void attentionUser(int state) {
        String op;
        // State 0 posts a confirm right away. For states 1 and 2 the view shows a cancel
        // confirmation dialog and receives the op.
        switch (state) {
            case 0:
                op = "confirm";
                attention(op);
                break;
            case 1:
            case 2:
                op = "cancel";
                view.showCancleAttentionDialog(op);
                break;

        }
    }

    public void attention(String op) {
        // keyId carries oppositeUid, so loadData must have set it before this call.
        HashMap<String, String> param = new ParamUtil.Builder().add("op", op).add("userId", model.getUser().id + "").add("tagType", "user").add("keyId", oppositeUid).build();
        OkHttpUtils.post().url("https://api.server.example/v1/sns/attention").tag(getClass().getName()).params(param).build().execute(new ZenvavikCallback4JsonObj<AttentionResponse>() {
            @Override
            protected void handleData(AttentionResponse entity) {
                // The response type becomes the new state and drives the button.
                attentionState = entity.type;
                view.updateAttentionView(attentionState);
                view.attentionCanClick(true);

                // Maps the relation state to a local friend state: 0 to 3, 1 to 0 and 2 to 1; any
                // other value keeps the default 0.
                int friendState = 0;
                switch (attentionState) {
                    case 0:
                        friendState = 3;
                        break;
                    case 1:
                        friendState = 0;
                        break;
                    case 2:
                        friendState = 1;
                        break;
                }

                // Updates the local record if one exists for this uid and otherwise adds one; the
                // add callbacks do nothing.
                boolean exist = model.isExist(oppositeUid);

                if (exist) {
                    model.updateFriendState(oppositeUid, friendState);
                } else {
                    model.addFriend(oppositeUid, friendState, new OnAddFriendCallBack() {
                        @Override
                        public void onSuccess(FriendEntity friendEntity) {

                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
                }
            }

            // A server-side error only re-enables the button and leaves the state and view
            // unchanged.
            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                view.attentionCanClick(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Runs the base class's failure handling before re-enabling the button.
                super.onError(call, e);
                view.attentionCanClick(true);
            }
        });
    }

    public void clickAttention() {
        // Unlike clickStateView, states 1 and 2 lead here to the cancel dialog rather than to
        // chat.
        view.attentionCanClick(false);
        attentionUser(attentionState);
    }

    public void jump2DetailUI() {
        view.jump2Detail();
    }
}
