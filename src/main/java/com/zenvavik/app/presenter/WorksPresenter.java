/*
 * Loads and pages the works posted by one user, ten per request, on behalf of the signed-in
 * visitor, and passes the results, empty states and messages to an IWorkView. loadData restarts at
 * page 1 and replaces the held list, while loadMoreData advances the page, appends to that same
 * list and steps the page back when nothing usable arrives. Both requests are tagged with the
 * class name and call view.stopLoad in onAfter. clickItem reads the held list with a 1-based
 * position and opens the detail view only for works whose status allows it.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IWorkView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.WorkResponse;
import com.zenvavik.app.utils.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class WorksPresenter extends Presenter {
    IWorkView view;
    UserModel userModel;

    /**
     * Throws ViewNoMatchException when the view is not an IWorkView, so every later call on the
     * view field can rely on the IWorkView methods.
     */
    public WorksPresenter(IBaseView view) {
        if (!(view instanceof IWorkView)) {
            throw new ViewNoMatchException(getClass().getName());
        }
        this.view = (IWorkView) view;
        userModel = new UserModel();
    }


    /**
     * Page number of the last request, starting at 1. loadData asks for page 1, loadMoreData for
     * the next one, and steps back when that page fails or holds nothing.
     */
    int page = 1;
    /**
     * Works shown so far; a successful loadData swaps in the response's list, loadMoreData appends
     * to it, and initListView and clickItem read it.
     */
    ArrayList<WorkSimpleEntity> list = new ArrayList<>();


    public void loadData(String uid) {
        long userId = userModel.getUser().id;
        // A stored user id of zero or below stops the request with an error message before page is
        // touched, so paging stays where it was.
        if (userId <= 0) {
            view.handleErrorMsg("用户信息获取失败");
            return;
        }

        // Reset before the parameters are built, so a refresh always asks for the first page even
        // after loadMoreData has moved it forward.
        page = 1;
        // userId carries the profile owner passed in as uid, userIdVisitor the signed-in user, and
        // tagTime the current time in milliseconds.
        HashMap<String, String> param = new ParamUtil.Builder()
                .add("tagTime", System.currentTimeMillis() + "")
                .add("page", page + "")
                .add("perNum", "10")
                .add("userId", uid)
                .add("userIdVisitor", userId + "")
                .build();

        OkHttpUtils
                .post()
                .url("https://api.example/v1/work/workListByUidGet")
                .tag(getClass().getName())
                .params(param)
                .build()
                .execute(new ZenvavikCallback4JsonObj<WorkResponse>() {


                    @Override
                    protected void handleData(WorkResponse response) {
                        ArrayList<WorkSimpleEntity> mlist = response.entities;
                        if (mlist != null && mlist.size() > 0) {
                            // Replaces the held list instead of merging, so a refresh drops any
                            // pages loaded earlier.
                            list = mlist;
                            view.initList(list);
                        } else {
                            // An empty first page shows empty-state view type 3 only when nothing
                            // was shown before; otherwise the old items stay on screen.
                            if (list.size() <= 0) {
                                view.showErrorView(3, "Ta很懒诶，什么都没发～", R.drawable.a1);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request keeps existing items and only shows a message; with
                        // nothing loaded it switches to error view type 2.
                        if (list.size() > 0) {
                            view.handleErrorMsg("服务器异常,刷新失败");
                        } else {
                            view.showErrorView(2, "", R.drawable.a1);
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

    public void loadMoreData(String uid) {
        long userId = userModel.getUser().id;
        if (userId <= 0) {
            view.handleErrorMsg("用户信息获取失败");
            return;
        }
        // Incremented before the request; after loadData page is 1, so this asks for page 2, and
        // an empty, null or error reply sets it back to 1 so the next call asks for page 2 again.
        page++;
        HashMap<String, String> param = new ParamUtil.Builder()
                .add("tagTime", System.currentTimeMillis() + "")
                .add("page", page + "")
                .add("perNum", "10")
                .add("userId", uid)
                .add("userIdVisitor", userId + "")
                .build();

        OkHttpUtils
                .post()
                .url("https://api.example/v1/work/workListByUidGet")
                .tag(getClass().getName())
                .params(param)
                .build()
                .execute(new ZenvavikCallback4JsonObj<WorkResponse>() {


                    @Override
                    protected void handleData(WorkResponse response) {
                        if (response != null) {
                            ArrayList<WorkSimpleEntity> mlist = response.entities;
                            if (mlist != null && mlist.size() > 0) {
                                // Appends to the same list object and hands the whole list, not
                                // only the new page, to updateList.
                                list.addAll(mlist);
                                view.updateList(list);
                            }else {
                                page--;
                                view.handleErrorMsg("没有更多数据");
                            }
                        } else {
                            page--;
                            view.handleErrorMsg("没有更多数据");
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {
                        // A server-reported error also undoes the increment, so the failed page is
                        // requested again next time.
                        page--;
                        view.handleErrorMsg(msg);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        view.stopLoad();
                    }
                });
    }

    public void initListView() {
        view.initList(list);
    }

    /**
     * position is 1-based: position 1 reads list.get(0); an empty list does nothing.
     */
    public void clickItem(int position) {
        if(list != null && list.size() > 0){
            WorkSimpleEntity entity = list.get(position -1);
            String workStatus = entity.workStatus;
            // 作品状态 0=审核中, 2=审核未通过

            if("0".equals(workStatus)){
                view.handleErrorMsg("作品审核中,暂不能查看!");
            }else if("2".equals(workStatus)){
                view.handleErrorMsg("审核未通过,无法查看!");
            }else {
                // Any other status, including a missing one, opens the detail view with the chosen
                // entity.
                view.jump2WorkDetail(entity);
            }

        }
    }
}
