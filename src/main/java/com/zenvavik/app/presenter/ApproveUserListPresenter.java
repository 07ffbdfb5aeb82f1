/*
 * Loads and pages the list of users who gave approval to an item, identified by the uid, keyId and
 * type stored by setInitData, which must run before any load. All three loads post the form built
 * by getParam to the same endpoint and differ in their page handling. loadApprovalUserList and
 * refreshApprovalUserList replace otherUserEntities with the answer, while
 * loadMoreApprovalUserList appends to it. The same list backs clickItem, which opens the tapped
 * user's homepage.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IApproveUserListView;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.respone.SearchUserResponse;
import com.zenvavik.app.utils.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ApproveUserListPresenter extends Presenter {

    IApproveUserListView view;
    /**
     * Rows shown in the view; the first load and refresh replace them, and load-more extends them.
     */
    ArrayList<OtherUserEntity> otherUserEntities = new ArrayList<>();
    String keyId;
    /**
     * Page to request, starting at 1; refresh resets it and load-more moves it.
     */
    int page = 1;
    String type, uid;

    public ApproveUserListPresenter(IBaseView view) {
        if (view instanceof IApproveUserListView) {
            this.view = (IApproveUserListView) view;
        } else {
            throw new ViewNoMatchException(this.getClass().getName());
        }
    }

    /**
     * 初始化传递过来的数据
     *
     * @param uid   用户Id
     * @param keyId 前一页面 传递过来的 标识
     * @param type
     */
    public void setInitData(String uid, String keyId, String type) {
        this.uid = uid;
        this.keyId = keyId;
        this.type = type;
    }

    /**
     * 加载 点过点赞的用户
     */
    public void loadApprovalUserList() {
        // Requests whatever page currently holds, which is 1 on a fresh presenter, and shows the
        // loading indicator that onAfter hides.
        view.showLoading();
        HashMap<String, String> param = getParam(page);
        OkHttpUtils.post()
                .url("https://api.app.example/v1/sns/approvalUserListGet")
                .params(param)
                .tag(getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<SearchUserResponse>() {
                    @Override
                    protected void handleData(SearchUserResponse response) {

                        // An empty answer is reported as a failure and leaves the previous list;
                        // the total is shown only when it is positive.
                        if (response == null || response.entities.size() <= 0) {
                            view.handleErrorMsg("获取赞过的人失败");
                        } else {

                            int total = response.total;
                            if (total > 0) {
                                view.initApproveUserNums("" + total);
                            }
                            otherUserEntities = response.entities;
                            view.initList(otherUserEntities);
                        }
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

    /**
     * Each request asks for 10 users per page and sends the current time as tagTime, alongside the
     * identifiers from setInitData.
     */
    private HashMap<String, String> getParam(int page) {
        return new ParamUtil.Builder()
                .add("tagTime", System.currentTimeMillis() + "")
                .add("page", page + "")
                .add("perNum", 10 + "")
                .add("tagType", type)
                .add("keyId", keyId)
                .add("userId", uid)
                .build();
    }

    /**
     * 上拉加载更多点赞的用户
     */
    public void loadMoreApprovalUserList() {
        // The page advances before sending, e.g. 1 becomes 2 for the first load-more; an empty or
        // failed answer steps it back.
        page++;
        HashMap<String, String> param = getParam(page);
        OkHttpUtils.post()
                .url("https://api.app.example/v1/sns/approvalUserListGet")
                .params(param)
                .tag(getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<SearchUserResponse>() {
                    @Override
                    protected void handleData(SearchUserResponse response) {
                        // Each non-empty page is appended to the existing rows, and the whole list
                        // is passed to updateList.
                        if (response != null && response.entities.size() > 0) {
                            otherUserEntities.addAll(response.entities);
                            view.updateList(otherUserEntities);
                        } else {
                            page--;
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {
                        page--;
                        view.handleErrorMsg(msg);
                    }

                    @Override
                    public void onAfter() {
                        // Load-more and refresh end with stopLoad rather than hideLoading.
                        view.stopLoad();
                    }
                });

    }

    /**
     * Resets to page 1 and replaces the list; unlike the other two loads, this request is sent
     * without a tag.
     */
    public void refreshApprovalUserList() {
        page = 1;
        HashMap<String, String> param = getParam(page);
        OkHttpUtils.post()
                .url("https://api.app.example/v1/sns/approvalUserListGet")
                .params(param)
                .build()
                .execute(new ZenvavikCallback4JsonObj<SearchUserResponse>() {
                    @Override
                    protected void handleData(SearchUserResponse response) {

                        if (response == null || response.entities.size() <= 0) {
                            view.handleErrorMsg("刷新失败");

                        } else {
                            int total = response.total;
                            if (total > 0) {
                                view.initApproveUserNums("" + total);
                            }
                            otherUserEntities = response.entities;
                            view.updateList(otherUserEntities);
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {
                        view.handleErrorMsg(msg);
                    }

                    @Override
                    public void onAfter() {
                        view.stopLoad();
                    }
                });
    }

    public void clickItem(int position) {
        if (otherUserEntities.size() > 0) {
            // The incoming position is shifted down by one, so position 1 selects the first user;
            // a click is ignored while the list is empty.
            position = position - 1;
            OtherUserEntity otherUserEntity = otherUserEntities.get(position);
            view.jump2Homepage(otherUserEntity.id);
        }
    }

}
