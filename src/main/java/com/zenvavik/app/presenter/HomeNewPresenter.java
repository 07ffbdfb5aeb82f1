/*
 * Loads a paged list of work items for the stored user through RecommendModel and feeds them to an
 * IHomeNewView, using separate callbacks for the first load, refresh and load-more. initData has
 * to run first, because it copies the user id into uid, which refreshData and loadMoreData reuse;
 * all three share page and workEntities. The presenter also subscribes to NoticeJump2HomeNewEvent,
 * and each such event asks the view to refresh its list.
 */
package com.zenvavik.app.presenter;

import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.event.NoticeJump2HomeNewEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IHomeNewView;
import com.zenvavik.app.model.RecommendModel;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.HomeResponse;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class HomeNewPresenter extends Presenter {

    RecommendModel model;
    UserModel userModel;

    IHomeNewView view;
    /**
     * Items on screen. initData and refresh replace it, load-more appends to it, and clickItem
     * indexes into it.
     */
    ArrayList<WorkSimpleEntity> workEntities = new ArrayList<>();
    /**
     * Page sent to the model. initData and refreshData set it to 1, and loadMoreData increments
     * it.
     */
    int page;
    public static final int NEW_VIEW_TYPE = 1;
    /**
     * User id captured by initData; it stays 0 until initData runs.
     */
    long uid;

    public HomeNewPresenter(IBaseView view) {
        if (view instanceof IHomeNewView) {
            this.view = (IHomeNewView) view;
            model = new RecommendModel();
            userModel = new UserModel();
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }

    }

    //刷新数据
    public void refreshData(int type) {
        page = 1;
        model.loadDataFromNet(uid, type, page, refreshCallback, getClass().getName());
    }

    //刷新回调
    ZenvavikCallback4JsonObj refreshCallback = new ZenvavikCallback4JsonObj<HomeResponse>() {

        // On data, replaces the list and clears any error view. An empty response shows the
        // no-data view only when nothing is displayed yet, so a refresh that returns nothing keeps
        // the old items.
        @Override
        protected void handleData(HomeResponse response) {
            if (response != null && response.entities.size() > 0) {
                workEntities = response.entities;
                view.updateList(workEntities);
                view.removeErrorView();
            } else {
                if (workEntities.size() <= 0) {
                    view.showErrorView(0, "暂无数据,请稍后重试~", R.drawable.c1);
                }
            }
        }

        // Server-reported error codes produce no message during a refresh.
        @Override
        protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {

        }

        @Override
        public void onError(Call call, Exception e) {
            // A failure with items already shown only displays a message; with none, it shows the
            // error view with flag 1.
            if (workEntities.size() > 0) {
                view.handleErrorMsg("网络异常");
            } else {
                view.showErrorView(1, "", R.drawable.b1);
            }
        }

        @Override
        public void onAfter() {
            finishLoad();
        }

    };

    /**
     * Used by loadMoreData: it appends a non-empty page, or shows a no-more-items message when the
     * page comes back null or empty.
     */
    ZenvavikCallback4JsonObj loadMoreCallback = new ZenvavikCallback4JsonObj<HomeResponse>() {

        @Override
        public void onAfter() {
            finishLoad();
        }

        // A transport failure only stops the loading indicator and shows no message.
        @Override
        public void onError(Call call, Exception e) {
            finishLoad();
        }

        @Override
        protected void handleData(HomeResponse response) {
            if (response != null && response.entities.size() > 0) {
                workEntities.addAll(response.entities);
                view.updateList(workEntities);
            } else {

                view.handleErrorMsg("没有更多了~");

            }
        }

        @Override
        protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {

            view.handleErrorMsg(errorMsg);

        }
    };

    /**
     * 加载更多
     */
    public void loadMoreData(int type) {
        // Incremented first, so after initData or a refresh the next request asks for page 2.
        page++;
        model.loadDataFromNet(uid, type, page, loadMoreCallback, getClass().getName());
    }

    private void finishLoad() {
        view.stopLoad();
    }

    public void initData(int type) {
        // Caches the stored user's id in uid, which later refresh and load-more calls reuse.
        UserEntity user = userModel.getUser();
        uid = user.id;
        page = 1;
        model.loadDataFromNet(uid, type, page, new ZenvavikCallback4JsonObj<HomeResponse>() {

            @Override
            protected void handleData(HomeResponse response) {

                if (response != null && response.entities.size() > 0) {
                    workEntities = response.entities;
                    view.updateList(workEntities);
                } else {
                    view.showErrorView(0, "暂无数据,请稍后重试~", R.drawable.c1);
                }
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {

            }

            @Override
            public void onAfter() {
                view.hideLoading();
            }

            @Override
            public void onError(Call call, Exception e) {
                view.showErrorView(1, "", R.drawable.b1);
            }


            // Shows the loading view when the request starts; onAfter hides it.
            @Override
            public void onBefore(Request request) {
                view.showLoading();
            }

        }, getClass().getName());
    }

    public void clickItem(int position) {
        // Position 0 is skipped and position p maps to item p-1; for example, position 3 opens the
        // third item.
        if (position > 0) {
            WorkSimpleEntity entity = workEntities.get(position - 1);
            int id = entity.id;
            view.jump2WorkDetail(id + "");
        }
    }

    /**
     * Returning true marks this presenter for event-bus registration, which the subscriber method
     * below needs in order to receive events.
     */
    @Override
    public boolean isRegist() {
        //注册eventbus
        return true;
    }

    public void initListView() {
        view.initList(workEntities);
    }

    /**
     * Delivered on the main thread; it only asks the view to refresh its list.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshData(NoticeJump2HomeNewEvent event) {
        if (event != null) {
            view.refreshListData();
        }
    }
}
