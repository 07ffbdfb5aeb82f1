/*
 * Drives the team search screen: it loads a short list of hot teams, runs a paged keyword search
 * for the stored user, and opens the detail page of a tapped team. All three request paths write
 * to the shared `teams` list, and `onItemClick` reads from it, so a load must finish before a tap
 * or a `loadMore` can work. The keyword comes from `setSearchParams` and is sent as "value" on
 * each search request. Paging uses `page`, which `loadData` resets to 1 and `loadMore` moves
 * forward.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.TeamEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseLoadView;
import com.zenvavik.app.inter.view.ISearchTeamView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.TeamListResponse;
import com.zenvavik.app.utils.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchTeamPresenter extends Presenter {

    ISearchTeamView view;
    UserModel model;

    String searchParams;
    /**
     * Current search page. `loadData` sets it to 1, `loadMore` raises it before its request and
     * lowers it again when that request fails or comes back empty, so the next `loadMore` asks for
     * the same page again.
     */
    int page = 1;

    /**
     * Filled by `getHotTeam` or `loadData` and extended by `loadMore`. It stays null until one of
     * the first two has delivered data.
     */
    ArrayList<TeamEntity> teams;

    /**
     * Checks the view type at construction, so pairing this presenter with the wrong screen throws
     * `ViewNoMatchException` right away.
     */
    public SearchTeamPresenter(IBaseLoadView view) {
        if (!(view instanceof ISearchTeamView)) {
            throw new ViewNoMatchException(getClass().getName());
        }
        this.view = (ISearchTeamView) view;
        model = new UserModel();
    }

    public void setSearchParams(String params) {
        this.searchParams = params;
    }

    /**
     * Cancels only requests tagged with the search URL, which is the tag `loadData` sets.
     * `loadMore` tags with the class name, so its requests keep running.
     */
    public void cancleSearch() {
        OkHttpUtils.getInstance().cancelTag("https://api.teamapp.example/v1/group/searchGroupList");
    }

    public void getHotTeam() {
        view.showLoading();
        // Asks for at most 3 hot teams. The `tagTime` value is the current time in milliseconds,
        // so every request carries different parameters.
        HashMap<String, String> params = new ParamUtil.Builder().add("tagTime", "" + System.currentTimeMillis()).add("limit", "3").build();
        OkHttpUtils.post().url("https://api.teamapp.example/v1/group/groupListHot").params(params).build().execute(new ZenvavikCallback4JsonObj<TeamListResponse>() {
            @Override
            protected void handleData(TeamListResponse entity) {
                if (entity != null) {
                    // A missing `entities` array turns into an empty list, so `initList` and the
                    // size check in `onItemClick` never see null once data has arrived.
                    teams = entity.entities != null ? entity.entities : new ArrayList<TeamEntity>();
                    view.initList(teams);
                } else {
                    view.handleErrorMsg("数据加载失败");
                }
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {

            }

            // Runs once the request is over and clears both the loading indicator and the list's
            // load state, whatever the result.
            @Override
            public void onAfter() {
                view.hideLoading();
                view.stopLoad();
            }
        });
    }

    /**
     * Starts a fresh search at page 1 with 10 results per page. It needs a stored user with a
     * positive id; otherwise it shows an error and sends no request.
     */
    public void loadData() {
        page = 1;
        final UserEntity entity = model.getUser();
        if (entity != null && entity.id > 0) {
            view.showLoading();
            HashMap<String, String> params = new ParamUtil.Builder().add("tagTime", "" + System.currentTimeMillis()).add("page", "" + page).add("perNum", "10").add("userId", "" + entity.id).add("value", searchParams).build();

            // The tag equals the URL so that `cancleSearch` can stop this request.
            OkHttpUtils.post().tag("https://api.teamapp.example/v1/group/searchGroupList").url("https://api.teamapp.example/v1/group/searchGroupList").params(params).build().execute(new ZenvavikCallback4JsonObj<TeamListResponse>() {
                @Override
                protected void handleData(TeamListResponse entity) {
                    if (entity != null) {
                        // Replaces the list rather than appending, so a new search discards the
                        // results of earlier pages.
                        teams = entity.entities != null ? entity.entities : new ArrayList<TeamEntity>();
                        view.initList(teams);
                    } else {
                        view.handleErrorMsg("数据加载失败");
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {
                    view.handleErrorMsg(msg);
                }

                @Override
                public void onAfter() {
                    view.hideLoading();
                    view.stopLoad();
                }
            });
        } else {
            view.handleErrorMsg("用户信息异常");
        }
    }


    /**
     * Example: after `loadData`, `page` is 1, so this call requests page 2. If page 2 is empty or
     * fails, `page` goes back to 1.
     */
    public void loadMore() {
        page++;
        UserEntity entity = model.getUser();
        if (entity != null && entity.id > 0) {
            HashMap<String, String> params = new ParamUtil.Builder().add("tagTime", "" + System.currentTimeMillis()).add("page", "" + page).add("perNum", "10").add("userId", "" + entity.id).add("value", searchParams).build();

            OkHttpUtils.post().url("https://api.teamapp.example/v1/group/searchGroupList").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<TeamListResponse>() {
                @Override
                protected void handleData(TeamListResponse entity) {
                    // New rows are appended to `teams`, which an earlier `loadData` or
                    // `getHotTeam` must have filled.
                    if (entity != null && entity.entities != null && entity.entities.size() > 0) {
                        teams.addAll(entity.entities);
                        view.updateList(teams);
                    } else {
                        page--;
                        view.handleErrorMsg("没有更多数据");
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {
                    page--;
                    view.handleErrorMsg(msg);
                }

                // Paging shows no loading indicator, so here only the list's load state is
                // cleared.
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
     * The position is shifted down by one: position 1 opens `teams.get(0)`. When the list is
     * empty, a tap does nothing.
     */
    public void onItemClick(int position) {

        if (teams.size() > 0) {
            TeamEntity teamEntity = teams.get(position - 1);
            view.jump2Detail(teamEntity.id);
        }

    }
}
