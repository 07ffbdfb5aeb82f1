/*
 * Loads a paged list of other users from the fan-and-attention list endpoint, ten per page, for a
 * given user id and for the list kind set through setType. initList fetches the current page
 * behind a loading view, refreshList starts over at page 1, and loadMore appends the next page.
 * All three share the page counter and the list otherUserEntities. Every request reads type, so
 * setType comes before the first load, and loadMore appends to the list that initList or
 * refreshList filled. clickItem maps a tapped row back to that list to open the user's home page.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseLoadView;
import com.zenvavik.app.inter.view.IFansAttentionView;
import com.zenvavik.app.respone.SearchUserResponse;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FansAttentionPresenter extends Presenter {

    IFansAttentionView view;
    ArrayList<OtherUserEntity> otherUserEntities;
    /**
     * Page sent with the next request. It starts at 1, is reset by refreshList, is raised by
     * loadMore and is lowered again when that load returns nothing or fails.
     */
    int page = 1;
    /**
     * List kind, sent as tagType.
     */
    String type;


    public FansAttentionPresenter(IBaseLoadView view) {
        if (view instanceof IFansAttentionView) {
            this.view = (IFansAttentionView) view;
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Fetches the current page, which is 1 unless loadMore or refreshList ran before. A null or
     * empty response leaves the list and the view unchanged. Errors go to the view, and onAfter
     * hides the loading view.
     */
    public void initList(String userId) {
        view.showLoading();
        if (StringUtil.isEmpty(userId)) {
            view.handleErrorMsg("用户信息异常");
            return;
        }
        // tagTime carries the epoch milliseconds at the moment the request is built.
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("tagTime", System.currentTimeMillis() + "")
                .add("page", page + "")
                .add("perNum", "10")
                .add("userId", userId)
                .add("tagType", type).build();

        OkHttpUtils.post()
                .url("https://api.app.example/v1/sns/fanAndAttentionListGet")
                .tag(getClass().getName())
                .params(params).build()
                .execute(new ZenvavikCallback4JsonObj<SearchUserResponse>() {

                    @Override
                    protected void handleData(SearchUserResponse searchUserResponse) {
                        if (searchUserResponse!=null&&searchUserResponse.entities.size()>0){
                            otherUserEntities = searchUserResponse.entities;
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
     * Starts over at page 1. A non-empty result replaces the list, and an empty one clears the
     * held list and shows it empty. stopLoad runs in onAfter.
     */
    public void refreshList(String userId) {
        page = 1;
        if (StringUtil.isEmpty(userId)) {
            view.handleErrorMsg("用户信息异常");
            return;
        }
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("tagTime", System.currentTimeMillis() + "")
                .add("page", page + "")
                .add("perNum", "10")
                .add("userId", userId)
                .add("tagType", type).build();

        OkHttpUtils.post()
                .url("https://api.app.example/v1/sns/fanAndAttentionListGet")
                .tag(getClass().getName())
                .params(params).build()
                .execute(new ZenvavikCallback4JsonObj<SearchUserResponse>() {

                    @Override
                    protected void handleData(SearchUserResponse searchUserResponse) {
                        if (searchUserResponse!=null&&searchUserResponse.entities.size()>0){
                            otherUserEntities = searchUserResponse.entities;
                            view.initList(otherUserEntities);
                        } else {
                            otherUserEntities.clear();
                            view.updateList(otherUserEntities);
                        }

                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {

                    }

                    @Override
                    public void onAfter() {
                        view.stopLoad();
                    }
                });

    }


    /**
     * Requests the following page and appends its users to the held list. An empty result or an
     * error steps page back. For example, from page 3 the request asks for 4, and an empty reply
     * returns page to 3, so the next call asks for 4 again.
     */
    public void loadMore(String userId) {
        page = page+1;
        if (StringUtil.isEmpty(userId)) {
            view.handleErrorMsg("用户信息异常");
            return;
        }
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("tagTime", System.currentTimeMillis() + "")
                .add("page", page + "")
                .add("perNum", "10")
                .add("userId", userId)
                .add("tagType", type).build();

        OkHttpUtils.post()
                .url("https://api.app.example/v1/sns/fanAndAttentionListGet")
                .tag(getClass().getName())
                .params(params).build()
                .execute(new ZenvavikCallback4JsonObj<SearchUserResponse>() {

                    @Override
                    protected void handleData(SearchUserResponse searchUserResponse) {
                        if (searchUserResponse!=null&&searchUserResponse.entities.size()>0){
                            ArrayList<OtherUserEntity> entities = searchUserResponse.entities;
                            otherUserEntities.addAll(entities);
                            view.updateList(otherUserEntities);
                        } else {
                            page--;
                        }

                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {
                        page--;
                    }

                    @Override
                    public void onAfter() {
                        view.stopLoad();
                    }
                });

    }

    /**
     * Rows are offset by one from the list, so position 1 opens otherUserEntities.get(0). Nothing
     * happens while the list is null or empty.
     */
    public void clickItem(int position) {
        if (otherUserEntities!=null&&otherUserEntities.size()>0){
            int index = position-1;
            OtherUserEntity otherUserEntity = otherUserEntities.get(index);
            view.jump2HomePage(otherUserEntity);
        }
    }
}
