/*
 * Drives a discovery screen: it fetches a carousel of adverts and a paged topic list from the
 * server for the stored user, then pushes the results into an IFindView. getTopicList does the
 * first load with a loading spinner. refreshing resets to page 1 and replaces the list, and
 * loadMore advances the page and appends, so all three share the page counter and the topics list.
 * Every request is tagged with the class name and needs a stored user with a positive id;
 * otherwise the view gets a user-information error message and nothing is sent.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.AdvertEntity;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IFindView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.AdvertResponse;
import com.zenvavik.app.respone.TopicResponse;
import com.zenvavik.app.utils.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class FindPresenter extends Presenter {
    /**
     * Set only by the constructor, and every method and callback dereferences it.
     */
    IFindView view;
    /**
     * The topics on screen. A first-page load replaces it, loadMore appends to it, and clickItem
     * indexes into it. initListData hands the view this instance, but a successful first-page load
     * swaps in a new list, so later results reach the view through updateData.
     */
    ArrayList<TopicEntity> topics = new ArrayList<>();

    UserModel model;
    /**
     * The current carousel entries. Whether this list is empty decides if a response initializes
     * the header or updates it.
     */
    ArrayList<AdvertEntity> adverts = new ArrayList<>();

    /**
     * One-based topic page sent with perNum 10. refreshing resets it, loadMore increments it, and
     * getTopicList sends whatever value it currently holds.
     */
    int page = 1;

    public FindPresenter(IBaseView view) {
        // Rejects any view that is not an IFindView, so a mismatch fails at construction rather
        // than at first use.
        if (view instanceof IFindView) {
            this.view = (IFindView) view;
            model = new UserModel();
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    public void enterMyTeam() {
        view.jump2MyTeam();
    }

    public void enterManNear() {
        view.jump2ManNear();
    }

    /**
     * 获取广告轮播数据
     */
    public void getAdvertData() {
        UserEntity user = model.getUser();
        // A null user or a non-positive id skips the request and reports an error message instead.
        if (user != null && user.id > 0) {
            HashMap<String, String> params = new ParamUtil.Builder().add("userId", user.id + "").add("tagType", "discover").build();

            OkHttpUtils.post().url("https://api.server.example/v1/addons/advertiseListGet").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<AdvertResponse>() {
                @Override
                protected void handleData(AdvertResponse entity) {
                    // A null response is ignored. For example, the first response arrives while
                    // adverts is empty and goes to initHeadData; a second response, with adverts
                    // now holding the first batch, goes to updateAdvertData.
                    if (entity != null && adverts.size() == 0) {
                        adverts = entity.advertEntities;
                        view.initHeadData(adverts);
                    } else if (entity != null && adverts.size() > 0) {
                        adverts = entity.advertEntities;
                        view.updateAdvertData(adverts);
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                    view.handleErrorMsg(errorMsg);
                }
            });
        } else {
            view.handleErrorMsg("用户信息异常");
        }

    }

    /**
     * 获取话题列表
     */
    public void getTopicList() {
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            view.showLoading();
            // tagTime is the current epoch milliseconds, and page comes from the shared counter
            // rather than being forced to 1.
            HashMap<String, String> params = new ParamUtil.Builder().add("tagTime", System.currentTimeMillis() + "").add("page", page + "").add("perNum", "10").add("userId", user.id + "").build();
            OkHttpUtils.post().url("https://api.server.example/v1//addons/squareTopicList").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
                @Override
                protected void handleData(TopicResponse entity) {
                    // On data, topics is replaced, not merged. A null or empty result shows the
                    // no-data error view with flag 0.
                    if (entity != null && entity.entities.size() > 0) {
                        topics = entity.entities;
                        view.updateData(topics);
                    } else {
                        view.showErrorView("暂无数据,请稍后重试~", R.drawable.c1, 0);
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                    view.handleErrorMsg(errorMsg);
                }

                // Hides the spinner that this call showed before sending the request.
                @Override
                public void onAfter() {
                    view.hideLoading();
                }

                // A transport failure shows the error view with an empty message and flag 1,
                // whatever is already listed.
                @Override
                public void onError(Call call, Exception e) {
                    view.showErrorView("", R.drawable.b1, 1);
                }
            });
        } else {
            view.handleErrorMsg("用户信息异常");
        }


    }

    public void refreshing() {
        // Reset before the params are built, so this request asks for page 1 and the next loadMore
        // asks for page 2.
        page = 1;
        UserEntity user = model.getUser();

        if (user != null && user.id > 0) {
            HashMap<String, String> params = new ParamUtil.Builder().add("tagTime", System.currentTimeMillis() + "").add("page", page + "").add("perNum", "10").add("userId", user.id + "").build();

            OkHttpUtils.post().url("https://api.server.example/v1//addons/squareTopicList").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
                @Override
                protected void handleData(TopicResponse entity) {
                    if (entity != null && entity.entities.size() > 0) {
                        topics = entity.entities;
                        view.updateData(topics);
                        // Clears an earlier no-data or network error view once fresh topics
                        // arrive.
                        view.removeErrorView();
                    } else {
                        view.showErrorView("暂无数据,请稍后重试~", R.drawable.c1, 0);
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                    view.handleErrorMsg(errorMsg);
                }

                @Override
                public void onAfter() {
                    // Ends the refresh indicator instead of the spinner that getTopicList uses.
                    view.stopLoad();
                }

                @Override
                public void onError(Call call, Exception e) {
                    // With topics already shown, a failure only displays a message and keeps the
                    // list; with none, it shows the full error view.
                    if (topics.size() > 0) {
                        view.handleErrorMsg("网络异常");
                    } else {
                        view.showErrorView("", R.drawable.b1, 1);
                    }
                }
            });
        } else {
            view.handleErrorMsg("用户信息异常");
        }

    }

    public void loadMore() {
        // Incremented before the request: from page 1 this asks for page 2, and the counter keeps
        // the new value whatever the outcome.
        page++;

        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> params = new ParamUtil.Builder().add("tagTime", System.currentTimeMillis() + "").add("page", page + "").add("perNum", "10").add("userId", user.id + "").build();

            OkHttpUtils.post().url("https://api.server.example/v1//addons/squareTopicList").params(params).tag(getClass().getName()).build().execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
                @Override
                protected void handleData(TopicResponse entity) {
                    if (entity != null && entity.entities.size() > 0) {
                        // Appends and republishes the whole list. An empty page changes nothing
                        // and shows no message.
                        topics.addAll(entity.entities);
                        view.updateData(topics);
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                    view.handleErrorMsg(errorMsg);
                }

                @Override
                public void onAfter() {
                    view.stopLoad();
                }
            });
        } else {
            view.handleErrorMsg("用户信息异常");
        }
    }

    public void clickItem(int position) {
        // the list has two header views before the topics
        int index = position - 2;
        // For example, position 2 opens the first topic, while positions 0 and 1 and any position
        // past the last topic are ignored.
        if (index >= 0 && index < topics.size()) {
            TopicEntity entity = topics.get(index);
            view.jump2TopicDetail(entity.id);
        }

    }

    /**
     * Gives the view the current topics instance to bind its list to.
     */
    public void initListData() {
        view.initList(topics);
    }
}
