/*
 * Loads a user's group topics in pages of 10 and keeps them in one list shared with the view.
 * loadData fetches the first page with a loading indicator, refreshing fetches page 1 again, and
 * loadMore fetches the next page and appends it. All three post the same request with page, page
 * size, user id and the current time. page tracks the last page loaded and is rolled back whenever
 * a next-page request is refused or fails, so a retry asks for the same page again. An
 * AddTopicSuccessEvent asks the view to refresh, and clickItem maps list positions to topics.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.AddTopicSuccessEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseLoadView;
import com.zenvavik.app.inter.view.ITeamTopicView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.TopicResponse;
import com.zenvavik.app.utils.ParamUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamTopicPresenter extends Presenter {

    ITeamTopicView view;
    /**
     * Replaced wholesale by first-page results and extended by loadMore; clickItem reads from it.
     */
    ArrayList<TopicEntity> topics = new ArrayList<>();
    /**
     * Last page requested, starting at 1.
     */
    int page = 1;
    UserModel model;

    public TeamTopicPresenter(IBaseLoadView view) {
        if (view instanceof ITeamTopicView) {
            this.view = (ITeamTopicView) view;
            model = new UserModel();
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    public void loadData() {
        UserEntity user = model.getUser();
        // No request is sent when no user is stored or the user id is not positive.
        if (user == null || user.id <= 0) {
            view.handleErrorMsg("用户信息异常");
            return;
        }
        view.showLoading();
        HashMap<String, String> param =
                new ParamUtil.Builder()
                        .add("tagTime", System.currentTimeMillis() + "")
                        .add("page", page + "")
                        .add("perNum", "10")
                        .add("userId", user.id + "")
                        .build();
        OkHttpUtils
                .post()
                .url("https://api.app.example/v1/group/groupTopicListGet")
                .params(param)
                .tag(getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
                    @Override
                    protected void handleData(TopicResponse entity) {
                        // Replaces the list with the first page; an empty result shows the
                        // empty-topics error view instead. Request errors are ignored here, so the
                        // view only loses its loading indicator.
                        if (entity != null && entity.entities.size() > 0) {
                            topics = entity.entities;
                            view.updateList(topics);
                            view.removeErrorView();
                        } else {
                            view.showErrorView(0, "没有任何话题~",
                                    R.drawable.c1);
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int result, String errorTip) {

                    }

                    @Override
                    public void onAfter() {
                        view.hideLoading();
                    }
                });
    }

    public void refreshing() {
        // The page is reset before the user check, so even a refused refresh leaves the next
        // loadMore asking for page 2.
        page = 1;
        UserEntity user = model.getUser();
        if (user == null || user.id <= 0) {
            view.handleErrorMsg("用户信息异常");
            return;
        }
        HashMap<String, String> param =
                new ParamUtil.Builder()
                        .add("tagTime", System.currentTimeMillis() + "")
                        .add("page", page + "")
                        .add("perNum", "10")
                        .add("userId", user.id + "")
                        .build();
        OkHttpUtils
                .post()
                .url("https://api.app.example/v1/group/groupTopicListGet")
                .params(param)
                .tag(getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
                    @Override
                    protected void handleData(TopicResponse entity) {
                        if (entity != null && entity.entities.size() > 0) {
                            topics = entity.entities;
                            view.updateList(topics);
                            view.removeErrorView();
                        } else if (topics.size() <= 0) {
                            view.showErrorView(0, "没有任何话题~",
                                    R.drawable.c1);
                        }

                    }

                    // Ends the refresh with stopLoad rather than with hideLoading as in loadData.
                    @Override
                    public void onAfter() {
                        view.stopLoad();
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int result, String errorTip) {
                        view.handleErrorMsg(errorTip);
                    }

                });
    }

    public void loadMore() {
        // The page is incremented before sending, so from page 2 this asks for page 3.
        page += 1;
        UserEntity user = model.getUser();
        if (user == null || user.id <= 0) {
            // The page is rolled back so that a refused attempt does not skip a page.
            page -= 1;
            view.handleErrorMsg("用户信息异常");
            return;
        }
        HashMap<String, String> param =
                new ParamUtil.Builder()
                        .add("tagTime", System.currentTimeMillis() + "")
                        .add("page", page + "")
                        .add("perNum", "10")
                        .add("userId", user.id + "")
                        .build();
        OkHttpUtils
                .post()
                .url("https://api.app.example/v1/group/groupTopicListGet")
                .params(param)
                .tag(getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
                    @Override
                    protected void handleData(TopicResponse entity) {
                        if (entity != null && entity.entities.size() > 0) {
                            // Appends the new topics, unlike the first-page loads, which replace
                            // the list.
                            topics.addAll(entity.entities);
                            view.updateList(topics);
                        } else {
                            // An empty page is treated as the end of the content: page returns to
                            // its previous value, e.g. from 3 back to 2, so the next loadMore
                            // requests page 3 again.
                            page -= 1;
                            view.handleErrorMsg("没有更多内容");
                        }

                    }

                    @Override
                    public void onAfter() {
                        view.stopLoad();
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int result, String errorTip) {
                        // Errors also roll back the page and show the same end-of-content message
                        // as an empty page.
                        page -= 1;
                        view.handleErrorMsg("没有更多内容");
                    }

                });
    }

    @Override
    public boolean isRegist() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshList(AddTopicSuccessEvent event) {
        // Leaves it to the view to start the refresh after a topic has been added.
        view.refreshTopicList();
    }

    public void initListView() {
        // Hands the current list object to the view; loadData and refreshing later replace topics
        // with a new list and pass it on through updateList.
        view.initList(topics);

    }

    public void clickItem(int position) {
        if (topics != null && topics.size() > 0) {
            // Positions are offset by one, so position 1 maps to the first topic at index 0.
            int i = position - 1;
            TopicEntity topicEntity = topics.get(i);
            view.jump2Detail(topicEntity);
        }
    }
}
