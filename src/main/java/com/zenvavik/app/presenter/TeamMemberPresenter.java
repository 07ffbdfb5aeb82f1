/*
 * Loads a group's member list in pages of 10 and feeds it to a list view. Flags guard refreshing
 * and load-more so that only one of each runs at a time. loadData always restarts at page 1 and
 * replaces members, while loadMore appends the next page. Every path through both, including the
 * missing-user branch, ends in finishRefresh or finishLoadMore, which clear the matching flag and
 * stop the view's loading indicator. setGroupId must be called before loading, because every
 * request sends groupId.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseLoadView;
import com.zenvavik.app.inter.view.ITeamMemberView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.ManNearResponse;
import com.zenvavik.app.utils.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamMemberPresenter extends Presenter {

    String groupId;

    /**
     * Zero until loadData sets it to 1.
     */
    int page;

    /**
     * Set while a refresh started by refeshing is in flight; cleared by finishRefresh.
     */
    boolean isRefresh;

    /**
     * Set while a load-more started by loadMoring is in flight; cleared by finishLoadMore.
     */
    boolean isLoadMore;

    ArrayList<OtherUserEntity> members;

    UserModel model;

    ITeamMemberView view;

    public TeamMemberPresenter(IBaseLoadView view) {
        if (!(view instanceof ITeamMemberView)) {
            throw new ViewNoMatchException(this.getClass().getName());
        }
        this.view = (ITeamMemberView) view;
        model = new UserModel();
    }

    /**
     * Ignores calls while a refresh is running. Otherwise it clears the current members before
     * reloading page 1.
     */
    public void refeshing() {
        if (!isRefresh) {
            isRefresh = true;
            if (members != null) {
                members.clear();
            }
            loadData();
        }
    }

    /**
     * Ignores calls while a load-more is running, so repeated scroll triggers send one request.
     */
    public void loadMoring() {
        if (!isLoadMore) {
            isLoadMore = true;
            loadMore();
        }
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void loadData() {
        page = 1;
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("tagTime", System.currentTimeMillis() + "")
                    .add("page", page + "")
                    .add("perNum", "10")
                    .add("userId", user.id + "")
                    .add("groupId", groupId)
                    .build();

            OkHttpUtils
                    .post()
                    .url("https://api.teamapp.example/v1/group/groupUserListGet")
                    .params(param)
                    .tag(getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<ManNearResponse>() {
                        @Override
                        protected void handleData(ManNearResponse entity) {
                            if (entity != null) {
                                // The response list replaces members. The response's total is
                                // shown separately from the number of members loaded.
                                members = entity.userEntities;
                                int total = entity.total;
                                view.initList(members);
                                view.setTotal(total);
                            } else {
                                view.handleErrorMsg("数据加载失败");
                            }
                            finishRefresh();
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            view.handleErrorMsg(msg);
                            finishRefresh();
                        }
                    });

        } else {
            view.handleErrorMsg("用户信息异常");
            finishRefresh();
        }
    }

    public void loadMore() {
        // page is raised before the request and lowered again on an empty page, a server error or
        // a missing user. For example, page 2 becomes 3, and an empty result sets it back to 2.
        page++;
        final UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("tagTime", System.currentTimeMillis() + "")
                    .add("page", page + "")
                    .add("perNum", "10")
                    .add("userId", user.id + "")
                    .add("groupId", groupId)
                    .build();

            OkHttpUtils
                    .post()
                    .url("https://api.teamapp.example/v1/group/groupUserListGet")
                    .params(param)
                    .tag(getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<ManNearResponse>() {
                        @Override
                        protected void handleData(ManNearResponse entity) {
                            if (entity != null && entity.userEntities.size() > 0) {
                                // members stays null until loadData succeeds, so it is created
                                // here when loadMore runs first.
                                if (members == null) {
                                    members = new ArrayList<>();
                                }
                                members.addAll(entity.userEntities);
                                view.updateList(members);
                            } else {
                                page--;
                                view.handleErrorMsg("没有更多数据");
                            }
                            finishLoadMore();
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            page--;
                            view.handleErrorMsg(msg);
                            finishLoadMore();
                        }
                    });
        } else {
            page--;
            view.handleErrorMsg("用户信息异常");
            finishLoadMore();
        }
    }

    /**
     * Also called when loadData runs without refeshing, where clearing the flag changes nothing.
     */
    public void finishRefresh() {
        isRefresh = false;
        view.stopLoad();
    }

    public void finishLoadMore() {
        isLoadMore = false;
        view.stopLoad();
    }
}
