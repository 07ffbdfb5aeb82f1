/*
 * Backs the list of groups the signed-in user follows, loading it in pages of 10 from one
 * endpoint. teams holds everything shown and starts empty, so initListView can bind the view
 * before any data arrives. loadData fills it, refreshing restarts from page 1, and loadMore
 * appends. Empty results switch the view to an empty-state view, and an EventBus subscription asks
 * the view to refresh when a team is joined or left elsewhere. clickItem maps list rows to teams,
 * skipping the header row.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.TeamEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.NoticeRefreshListEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseLoadView;
import com.zenvavik.app.inter.view.ITeamListView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.TeamListResponse;
import com.zenvavik.app.utils.ParamUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class TeamListPresenter extends Presenter {

    /**
     * Page last requested. It is reset to 1 by refreshing and raised by loadMore.
     */
    int page = 1;

    ITeamListView view;

    UserModel model;

    /**
     * Starts as an empty list, so initList and clickItem have a list to use before the first
     * response.
     */
    ArrayList<TeamEntity> teams = new ArrayList<>();

    public TeamListPresenter(IBaseLoadView view) {
        if (!(view instanceof ITeamListView)) {
            throw new ViewNoMatchException(this.getClass().getName());
        }
        this.view = (ITeamListView) view;
        model = new UserModel();
    }

    /**
     * Returns true to the base class. refreshList below only receives events once the presenter is
     * registered with EventBus.
     */
    @Override
    public boolean isRegist() {
        return true;
    }

    /**
     * TeamListDetailPresenter posts NoticeRefreshListEvent after leaving or joining a team. This
     * handler triggers the view's own refresh path instead of reloading here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshList(NoticeRefreshListEvent event) {
        if (event!=null){
            view.refreshList();
        }
    }

    public void loadData() {
        view.showLoading();
        final UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("tagTime", System.currentTimeMillis() + "")
                    .add("page", page + "")
                    .add("perNum", "10")
                    .add("userId", user.id + "")
                    .build();

            OkHttpUtils
                    .post()
                    .url("https://api.teamapp.example/v1/group/groupListGet")
                    .params(param)
                    .tag(getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<TeamListResponse>() {
                        @Override
                        protected void handleData(TeamListResponse entity) {
                            // Null and empty responses both show the empty-state view with type 0
                            // and drawable c1. A non-empty page also removes any error view left
                            // from before.
                            if (entity != null && entity.entities.size() > 0) {
                                teams = entity.entities;
                                view.updateList(teams);
                                view.removeErrorView();
                            } else {
                                view.showErrorView(0, "还没有关注任何小组~", R.drawable.c1);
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

                        // A request failure shows the error view with type 1, no message and
                        // drawable b1, which sets it apart from the empty state.
                        @Override
                        public void onError(Call call, Exception e) {
                            view.showErrorView(1, "", R.drawable.b1);
                        }
                    });
        } else {
            view.handleErrorMsg("用户信息异常");
        }
    }

    /**
     * Shows no loading view; onAfter ends the pull-to-refresh indicator instead. teams is replaced
     * with page 1, or cleared with the empty state shown when page 1 has no teams.
     */
    public void refreshing() {
        page = 1;
        final UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("tagTime", System.currentTimeMillis() + "")
                    .add("page", page + "")
                    .add("perNum", "10")
                    .add("userId", user.id + "")
                    .build();

            OkHttpUtils
                    .post()
                    .url("https://api.teamapp.example/v1/group/groupListGet")
                    .params(param)
                    .tag(getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<TeamListResponse>() {
                        @Override
                        protected void handleData(TeamListResponse entity) {
                            if (entity != null && entity.entities.size() > 0) {
                                teams = entity.entities;
                                view.updateList(teams);
                                view.removeErrorView();
                            } else {
                                // Clearing and updating first makes the view drop stale rows
                                // before the empty state appears.
                                teams.clear();
                                view.updateList(teams);
                                if (teams.size() <= 0) {
                                    view.showErrorView(0, "还没有关注任何小组~", R.drawable.c1);
                                }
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
        } else {
            view.handleErrorMsg("用户信息异常");
        }
    }

    /**
     * Raises page before the request and restores it when the page is empty or the server returns
     * an error, so the next call retries the same page. For example, page 1 becomes 2, and an
     * empty page 2 sets it back to 1.
     */
    public void loadMore() {
        page++;
        final UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("tagTime", System.currentTimeMillis() + "")
                    .add("page", page + "")
                    .add("perNum", "10")
                    .add("userId", user.id + "")
                    .build();

            OkHttpUtils
                    .post()
                    .url("https://api.teamapp.example/v1/group/groupListGet")
                    .params(param)
                    .tag(getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<TeamListResponse>() {
                        @Override
                        protected void handleData(TeamListResponse entity) {
                            if (entity != null && entity.entities.size() > 0) {
                                teams.addAll(entity.entities);
                                view.updateList(teams);
                            } else {
                                page--;
                                view.handleErrorMsg("没有更多了~");
                            }
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            page--;
                            view.handleErrorMsg(msg);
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

    /**
     * Position 0 is the header row and is ignored. Position n opens teams[n - 1], so row 1 opens
     * the first team.
     */
    public void clickItem(int position) {
        if (position > 0) {
            TeamEntity teamEntity = teams.get(position - 1);
            String id = teamEntity.id + "";
            view.jump2Detail(id);
        }
    }

    /**
     * Hands the view the current teams list; later responses reach the view through updateList.
     */
    public void initListView() {
        view.initList(teams);
    }
}
