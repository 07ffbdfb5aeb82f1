/*
 * Drives a paged list of the user's collected works for an ICollectView. loadData fetches a page
 * for first display, refreshData resets to page 1 and replaces the list, and loadMoreData fetches
 * the next page and appends it. deleteCollectWork cancels one collection on the server before
 * removing it locally. These methods share the page counter and the datas list, which clickItem
 * and initListView read back, and every request needs a stored user with a positive id.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.event.ChangeMyColleNumEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ICollectView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.WorkResponse;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class CollectPresenter extends Presenter
{
    /**
     * Page number sent to the server with a page size of 10. Only refreshData resets it and only
     * loadMoreData advances it.
     */
    int                         page  = 1;
    /**
     * Local copy of the rows shown, replaced by first-page results and grown by later pages.
     * deleteCollectWork and clickItem index into it, so it must stay in step with the view's list.
     */
    ArrayList<WorkSimpleEntity> datas = new ArrayList<>();

    UserModel    model;
    ICollectView view;

    public CollectPresenter(IBaseView view){
        super();
        if(view instanceof ICollectView) {
            this.view = (ICollectView) view;
        }else{
            throw new ViewNoMatchException(getClass().getName());
        }
        model = new UserModel();
    }

    public void loadData()
    {
        UserEntity user = model.getUser();
        // A missing user or a non-positive id means no request is sent and only an error message
        // is shown; the same guard opens every request method here.
        if(user == null ||user.id <= 0){
            view.handleErrorMsg("用户信息异常");
        }else {
            view.showLoading();
            // tagTime carries the current time in milliseconds. page is whatever the counter
            // holds, so a call after loadMoreData asks for that later page.
            HashMap<String , String> param = new ParamUtil.Builder().add("tagTime", "" + System.currentTimeMillis()).add("page", "" + page).add("perNum", "10").add("userId", "" + user.id).build();
            OkHttpUtils.post().url("https://api.service.example/v1/sns/collectGet").tag(getClass().getName()).params(param).build().execute(new ZenvavikCallback4JsonObj<WorkResponse>()
            {
                @Override
                protected void handleData(WorkResponse entity)
                {
                    // An empty result shows the empty state (type 0 with its text and image)
                    // instead of a list; a network failure below uses type 1 instead.
                    if (entity != null && entity.entities.size() > 0) {
                        datas = entity.entities;
                        view.initList(datas);
                    }else{
                        view.showErrorView(0,"还没有收藏任何作品哦",R.drawable.c1);
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code , String msg)
                {
                    LogUtil.e(msg);
                }

                @Override
                public void onError(Call call , Exception e)
                {
                    view.showErrorView(1,"",R.drawable.b1);
                }

                @Override
                public void onAfter()
                {
                    LogUtil.e("走了没");
                    view.hideLoading();
                }
            });
        }
    }

    public void refreshData(){
        page = 1;
        UserEntity user = model.getUser();
        if(user == null ||user.id <= 0){
            view.handleErrorMsg("用户信息异常");
        }else {
            HashMap<String , String> param = new ParamUtil.Builder().add("tagTime", "" + System.currentTimeMillis()).add("page", "" + page).add("perNum", "10").add("userId", "" + user.id).build();
            OkHttpUtils.post().url("https://api.service.example/v1/sns/collectGet").tag(getClass().getName()).params(param).build().execute(new ZenvavikCallback4JsonObj<WorkResponse>()
            {
                @Override
                protected void handleData(WorkResponse entity)
                {
                    // On success the error view is removed, since an earlier empty or failed load
                    // may have left it showing.
                    if (entity != null && entity.entities.size() > 0) {
                        datas = entity.entities;
                        view.updateListData(datas);
                        view.removeErrorView();
                    }else{
                        view.showErrorView(0,"还没有收藏任何作品哦",R.drawable.c1);
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code , String msg)
                {
                    LogUtil.e(msg);
                }

                @Override
                public void onError(Call call , Exception e)
                {
                    // If rows are already on screen, a failed refresh keeps them and only shows a
                    // message; with nothing loaded, the full error view appears.
                    if(datas.size()>0){
                        view.handleErrorMsg("网络异常");
                    }else{
                        view.showErrorView(1,"",R.drawable.b1);
                    }
                }

                @Override
                public void onAfter()
                {
                    view.stopLoad();
                }
            });
        }

    }

    public void loadMoreData()
    {
        UserEntity user = model.getUser();
        if(user == null ||user.id <= 0){
            view.handleErrorMsg("用户信息异常");
        }else {
            // The counter moves up before the request, so after a refresh (page 1) the first call
            // asks for page 2.
            page++;
            HashMap<String , String> param = new ParamUtil.Builder().add("tagTime", "" + System.currentTimeMillis()).add("page", "" + page).add("perNum", "10").add("userId", "" + user.id).build();
            OkHttpUtils.post().url("https://api.service.example/v1/sns/collectGet").tag(getClass().getName()).params(param).build().execute(new ZenvavikCallback4JsonObj<WorkResponse>()
            {
                @Override
                protected void handleData(WorkResponse entity)
                {
                    if (entity == null) {
                        view.handleErrorMsg("没有更多数据");
                    } else {
                        ArrayList<WorkSimpleEntity> entities = entity.entities;
                        if (entities != null && entities.size() > 0) {
                            // New rows are appended to datas, but only the new batch is passed to
                            // updateList.
                            datas.addAll(entities);
                            view.updateList(entities);
                        } else {
                            view.handleErrorMsg("没有更多数据");
                        }

                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code , String msg)
                {
                    view.handleErrorMsg(msg);
                }

                @Override
                public void onAfter()
                {
                    view.stopLoad();
                }
            });
        }
    }

    /**
     * index must be the position in datas of the work identified by workId. The row is removed and
     * the new count is posted as ChangeMyColleNumEvent only after the server confirms the cancel.
     */
    public void deleteCollectWork(int workId,final int index){
        UserEntity user = model.getUser();
        if(user == null ||user.id <= 0){
            view.handleErrorMsg("用户信息异常");
        }else {
            HashMap<String , String> param = new ParamUtil.Builder().add("op", "cancel").add("keyId", "" + workId).add("tagType", "work").add("userId", ""+user.id).build();
            OkHttpUtils.post().params(param).url("https://api.service.example/v1/sns/collect").tag(getClass().getName()).build().execute(new ZenvavikCallback4JsonObj<String>()
            {
                @Override
                protected void handleData(String entity)
                {
                    view.handleErrorMsg("删除成功!");
                    datas.remove(index);
                    view.updateListData(datas);
                    EventBus.getDefault().post(new ChangeMyColleNumEvent(datas.size()));
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code , String msg)
                {
                    view.handleErrorMsg(msg);
                }
            });
        }
    }

    public void initListView(){
        view.initList(datas);
    }

    /**
     * position is taken as one-based, so position 1 opens datas.get(0); nothing happens while
     * datas is empty.
     */
    public void clickItem(int position){
        if(datas != null && datas.size() > 0){
            String keyID = "" + (datas.get(position-1)).id;
            view.jump2WorkDetail(keyID);
        }
    }
}
