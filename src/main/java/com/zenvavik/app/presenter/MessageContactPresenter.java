/*
 * Shows the list of users the current user follows and opens a chat when one is tapped. getFriends
 * first binds the cached list to the view, then refreshFriends asks the server for the current
 * list. On success the reply is saved through UserModel and pushed to the view. Each source (model
 * cache or network reply) replaces friendsList with a new object, so the view gets that object
 * through updateList rather than seeing the old one change. A RefreshContactEvent from EventBus
 * reloads the cached list using the last messageType, which setMessageType or changeFriendList
 * sets.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.gg.okhttphelper.callback.Callback;
import com.google.gson.Gson;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.RefreshContactEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseLoadView;
import com.zenvavik.app.inter.view.IMessageChatView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.FriendResponse;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我关注的
 *
 */
public class MessageContactPresenter extends Presenter {

    IMessageChatView view;

    UserModel userModel;

    UserEntity user;

    ArrayList<FriendEntity> friendsList = new ArrayList<FriendEntity>();

    /**
     * Flag passed to UserModel.getFriendsList, kept so that event-driven reloads reuse the last
     * choice.
     */
    private boolean messageType;

    public void setMessageType(boolean messageType) {
        this.messageType = messageType;
    }

    /**
     * Only an IMessageChatView is accepted; any other view throws ViewNoMatchException, so later
     * methods can call view without a type check.
     */
    public MessageContactPresenter(IBaseLoadView view) {
        if (view instanceof IMessageChatView) {
            this.view = (IMessageChatView) view;
            userModel = new UserModel();
            user = userModel.getUser();

        } else {
            throw new ViewNoMatchException(this.getClass().getName());
        }
    }

    public void clickItem(int position) {
        int pos = position;
        // Positions above zero are shifted down by one, e.g. position 3 reads index 2, while
        // position 0 reads index 0 unchanged; an index past the end throws from ArrayList.get.
        if (position > 0) {
            pos = position - 1;
        }
        FriendEntity friendEntity = friendsList.get(pos);
        // A null entry or an empty chatID shows an error message instead of opening a chat.
        if (friendEntity != null && !StringUtil.isEmpty(friendEntity.chatID)) {
            view.jump2ChatView(friendEntity.chatID);
        } else {
            view.handleErrorMsg("用户聊天信息异常");
        }
    }

    /**
     * Binds the current, possibly empty, list before the asynchronous request is sent;
     * refreshFriends later delivers new data through updateList.
     */
    public void getFriends() {
        view.initList(friendsList);
        refreshFriends();
    }

    public void changeFriendList(boolean isAllFriend) {
        messageType = isAllFriend;
        // Replaces the field with the model's list, so later clicks index into this list; a null
        // or empty result still reaches updateList and then shows the empty-state view.
        friendsList = userModel.getFriendsList(isAllFriend);
        if (friendsList != null && friendsList.size() > 0) {
            view.updateList(friendsList);
            view.removeErrorView();
        } else {
            view.updateList(friendsList);
            view.showErrorView(0, "没有任何关注,看看附近的人吧~", R.drawable.c1);
        }
    }

    /**
     * EventBus 支持注册,改写该方法(true)
     */
    @Override
    public boolean isRegist() {
        return true;
    }

    /**
     * Delivered on the main thread, so the view calls inside changeFriendList run on the UI
     * thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MainThread
    )
    public void refreshContact(RefreshContactEvent event) {
        changeFriendList(messageType);
    }

    /**
     * 从网络请求更新
     */
    public void refreshFriends() {

        // friend is always sent as 0; userId comes from a fresh getUser() call rather than the
        // user field, and a null user throws NullPointerException here.
        HashMap<String, String> param = new ParamUtil.Builder()
                .add("friend", "0")
                .add("userId", "" + userModel.getUser().id)
                .build();
        OkHttpUtils.post()//
                .url("https://api.server.example/v1/Easemob/usersattentionList")
                .tag(this.getClass().getName())
                .params(param)
                .build()//
                .execute(new Callback<FriendResponse>() {

                    @Override
                    public FriendResponse parseNetworkResponse(Response response) throws Exception {
                        // The body is read once as a string and mapped by Gson into
                        // FriendResponse; a body Gson cannot parse throws from here.
                        String str = response.body().string();
                        return new Gson().fromJson(str, FriendResponse.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Failures are only logged, with no error view or message, so the list
                        // keeps whatever it showed.
                        LogUtil.e(e.getMessage());
                    }


                    @Override
                    public void onResponse(FriendResponse response) {
                        // Code 0 with a non-empty list replaces the list, caches it with
                        // updateFriends and refreshes the view; code 0 with a null or empty list
                        // changes nothing; any other code shows the empty-state view and the
                        // server's msg.
                        if (response.code == 0) {
                            ArrayList<FriendEntity> friends = response.friends;
                            if (friends != null && friends.size() > 0) {
                                friendsList = friends;
                                LogUtil.e(friendsList.toString());
                                view.removeErrorView();
                                userModel.updateFriends(friendsList);
                                view.updateList(friendsList);
                            }
                        } else {
                            view.showErrorView(0, "没有任何关注,看看附近的人吧~", R.drawable.c1);
                            view.handleErrorMsg(response.msg);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Stops the view's loading indicator once the request has finished.
                        view.stopLoad();
                    }
                });
    }
}
