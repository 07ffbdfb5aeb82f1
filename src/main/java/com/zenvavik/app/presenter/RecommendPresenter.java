/*
 * Loads a paged list of works for the current user and keeps it in `workEntities`, which the view
 * displays. `initData` must run first, because it reads `uid` from the stored user and shows a
 * loading view around the first request. `refreshData` then reloads page 1 and replaces the list,
 * and `loadMoreData` requests the next page and appends to it. The two shared callbacks both stop
 * the view's load indicator in `onAfter`, and `page` tracks the last page requested.
 */
package com.zenvavik.app.presenter;

import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IRecommendView;
import com.zenvavik.app.model.RecommendModel;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.HomeResponse;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;


public class RecommendPresenter extends Presenter{
    IRecommendView view;
    RecommendModel model;
    UserModel userModel;
    public static final int RECOMMEND_VIEW_TYPE = 0;
    public static final int NEW_VIEW_TYPE = 1;
    public static final int ATTENTION_VIEW_TYPE = 2;

    /**
     * `uid` is 0 until `initData` copies it from the stored user. `page` is 1-based.
     */
    long uid;
    int page;

    public RecommendPresenter(IBaseView view){
        if (view instanceof IRecommendView){
            this.view = (IRecommendView) view;
            model = new RecommendModel();
            userModel = new UserModel();
        }else{
            throw new ViewNoMatchException(this.getClass().getName());
        }
    }


    /**
     * Replaced wholesale by first-load and refresh results, appended to by load-more, and passed
     * to the view by reference.
     */
    ArrayList<WorkSimpleEntity> workEntities = new ArrayList<>();
    /**
     * A non-empty refresh replaces the list and clears any error view. An empty refresh shows the
     * no-data error view only when nothing is listed, so existing items stay visible. A network
     * failure gives a short message if items exist, otherwise error view type 1. Server error
     * codes are ignored here.
     */
    ZenvavikCallback4JsonObj refreshCallback = new ZenvavikCallback4JsonObj<HomeResponse>(){

        @Override
        protected void handleData(HomeResponse entity) {
            if(entity!=null&&entity.entities.size()>0){
                workEntities = entity.entities;
                view.updateList(workEntities);
                view.removeErrorView();
            }else{
                if(workEntities.size()<=0)
                    view.showErrorView(0,"暂无数据,请稍后重试~", R.drawable.c1);
            }

        }

        @Override
        protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {

        }
        @Override
        public void onError(Call call, Exception e) {
            if (workEntities.size() > 0) {
                view.handleErrorMsg("网络异常");
            }else{
                view.showErrorView(1, "", R.drawable.b1);
            }
        }
        @Override
        public void onAfter() {
            finishLoad();
        }

    };
    public void refreshData(int viewType) {
        page = 1;
        model.loadDataFromNet(uid, viewType, page, refreshCallback, this.getClass().getName());
    }

    /**
     * Every failed or empty load-more decrements `page` to undo the increment in `loadMoreData`.
     * For example, if page 3 comes back empty, `page` returns to 2, so the next load-more asks for
     * page 3 again.
     */
    ZenvavikCallback4JsonObj loadMoreCallback  = new ZenvavikCallback4JsonObj<HomeResponse>(){

        @Override
        public void onAfter() {
            finishLoad();
        }

        @Override
        public void onError(Call call, Exception e) {
            page--;
            finishLoad();
        }

        @Override
        protected void handleData(HomeResponse entity) {
            if(entity!=null&&entity.entities.size()>0){
                workEntities.addAll(entity.entities);
                view.updateList(workEntities);
            }else{
                page--;
                view.handleErrorMsg("没有更多了");
            }
        }

        @Override
        protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {
            page--;
            view.handleErrorMsg(msg);
        }
    };

    public void loadMoreData(int viewType) {
        page++;
        model.loadDataFromNet(uid, viewType, page, loadMoreCallback, this.getClass().getName());
    }

    private void finishLoad() {
        view.stopLoad();
    }
    /**
     * Throws if no user is stored, since `entity.id` is read directly. Loading is shown before the
     * request and hidden after it, whatever the outcome. An empty result shows error view type 0,
     * and a network failure shows type 1.
     */
    public void initData(int viewType){
        UserEntity entity = userModel.getUser();
        uid = entity.id;
        page=1;
        model.loadDataFromNet(uid, viewType, page, new ZenvavikCallback4JsonObj<HomeResponse>() {
            @Override
            public void onBefore(Request request) {
                view.showLoading();
            }

            @Override
            protected void handleData(HomeResponse entity) {
                if(entity!=null&&entity.entities.size()>0){
                    workEntities = entity.entities;
                    view.updateList(workEntities);
                }else{
                    view.showErrorView(0,"暂无数据,请稍后重试~", R.drawable.c1);
                }
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {

            }

            @Override
            public void onAfter() {
                view.hideLoading();
            }

            @Override
            public void onError(Call call, Exception e) {
                view.showErrorView(1, "", R.drawable.b1);
            }
        }, this.getClass().getName());
    }
    /**
     * Position 0 is ignored and position n maps to index n-1. For example, position 3 opens the
     * work at index 2, whose id is passed on as a string.
     */
    public void clickItem(int position) {
        if(position>0) {
            WorkSimpleEntity entity = workEntities.get(position-1);
            int id = entity.id;
            view.jump2WorkDetail(id + "");
        }
    }
    public void initListView(){
        view.initList(workEntities);
    }
}
