/*
 * Loads the signed-in user's invite status list for one group and sends group invitations, either
 * to one friend or to all of them, reporting each result to an IInviteFriendsView. The list from
 * the last successful load is cached in friendsEntities and handed to the view. After a successful
 * invite, that same list is changed in place, marking entries "yes", and pushed to the view again,
 * so no reload is needed. setGroupId should run before any request, because every request sends
 * groupId. Each network method first needs a stored user with a positive id; otherwise no request
 * is made and an error message goes to the view.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.InviteFriendsEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseLoadView;
import com.zenvavik.app.inter.view.IInviteFriendsView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.InviteFriendsResponse;
import com.zenvavik.app.utils.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class InviteFriendsPresenter extends Presenter {
    IInviteFriendsView view;
    /**
     * Holds the list from the last successful loadData and is null until then; refreshList and
     * updateAllFriendsState change this same instance.
     */
    ArrayList<InviteFriendsEntity> friendsEntities;
    UserModel model;
    /**
     * Set only by setGroupId and sent with every request; it stays null if that setter was never
     * called.
     */
    String groupId;

    public InviteFriendsPresenter(IBaseLoadView view) {

        // A view that does not implement IInviteFriendsView is rejected with ViewNoMatchException,
        // so the cast below cannot fail.
        if (!(view instanceof IInviteFriendsView)) {
            throw new ViewNoMatchException(this.getClass().getName());
        }
        this.view = (IInviteFriendsView) view;
        model = new UserModel();
    }

    public void setGroupId(String groupid) {
        this.groupId = groupid;
    }

    public void loadData() {
        UserEntity user = model.getUser();
        // The request is sent only for a stored user with a positive id; otherwise the view gets
        // an error message instead.
        if (user != null && user.id > 0) {
            HashMap<String, String> param = new ParamUtil.Builder().add("userId", user.id + "").add("groupId", groupId).build();
            OkHttpUtils.post().url("https://api.app.example/v1/group/groupInviteStatusShow").params(param)
                    .tag(this.getClass().getName())
                    .build().execute(new ZenvavikCallback4JsonObj<InviteFriendsResponse>() {
                @Override
                protected void handleData(InviteFriendsResponse entity) {
                    if (entity != null) {
                        // This replaces the cache rather than merging into it, so a reload drops
                        // any "yes" marks that were set locally.
                        friendsEntities = entity.entities;
                        view.initList(friendsEntities);
                    } else {
                        view.handleErrorMsg("数据加载失败");
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code, String msg) {
                    view.handleErrorMsg(msg);
                }

            });
        } else {
            view.handleErrorMsg("用户信息异常");
        }
    }

    public void updateList() {
        view.updateList(friendsEntities);
    }

    public void inviteAllFriends() {
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> param = new ParamUtil.Builder().add("inviter", user.id + "")
                    .add("tagType", "group").add("groupId", groupId).build();
            OkHttpUtils.post().url("https://api.app.example/v1/addons/mutilInviteJoin")
                    .tag(this.getClass().getName())
                    .params(param)
                    .build().execute(new ZenvavikCallback4JsonObj<String>() {
                @Override
                protected void handleData(String entity) {
                    // After a bulk invite succeeds, a loaded list is updated locally without
                    // another request; if nothing was loaded yet, the list is fetched from the
                    // server instead.
                    if (friendsEntities != null) {
                        updateAllFriendsState(friendsEntities);
                    } else {
                        loadData();
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code, String msg) {
                    view.handleErrorMsg(msg);
                }
            });
        } else {
            view.handleErrorMsg("用户信息异常");
        }

    }

    /**
     * The invitee id must equal an entity's userId for refreshList to mark that entry as invited.
     */
    public void inviteSingleFriends(final String invitee) {
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> param = new ParamUtil.Builder().add("tagType", "group")
                    .add("inviter", user.id + "").add("invitee", invitee).add("groupId", groupId).build();
            OkHttpUtils.post().url("https://api.app.example/v1/addons/inviteJoin")
                    .tag(this.getClass().getName()).params(param)
                    .build().execute(new ZenvavikCallback4JsonObj<String>() {
                @Override
                protected void handleData(String entity) {
                    // The response body is ignored; success only marks this invitee in the cached
                    // list.
                    refreshList(invitee);
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code, String msg) {
                    view.handleErrorMsg(msg);
                }
            });
        } else {
            view.handleErrorMsg("用户信息异常");
        }


    }

    public void jump2TeamDetailUi() {
        view.jump2TeamDetail();
    }

    /**
     * Every entity whose userId matches is marked, so duplicate ids are all set to "yes"; inviteId
     * must be non-null for equals to be called on it.
     */
    public void refreshList(String inviteId) {
        for (InviteFriendsEntity entity : friendsEntities) {
            if (inviteId.equals(entity.userId)) {
                entity.status = "yes";
            }
        }
        view.refreshListData(friendsEntities);
    }

    /**
     * The parameter hides the field; the one caller passes the field, so the cached list itself is
     * changed.
     */
    public void updateAllFriendsState(ArrayList<InviteFriendsEntity> friendsEntities) {
        // This stays true only if no entry had status "no". For statuses [yes, no], the second
        // flips and no message is shown. For [yes, yes], the message is shown. Other status values
        // are left as they are.
        boolean allInvited = true;
        for (InviteFriendsEntity entity : friendsEntities) {
            if ("no".equals(entity.status)) {
                entity.status = "yes";
                allInvited = false;
            }
        }
        if (allInvited) {
            view.handleErrorMsg("已全部邀请");
        }
        // The view is refreshed whether or not anything changed.
        view.updateList(friendsEntities);
    }
}
