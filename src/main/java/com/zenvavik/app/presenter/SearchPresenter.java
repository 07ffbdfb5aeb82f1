/*
 * Searches works, topics or authors by keyword for the stored user, ten results per page, through
 * one list-search endpoint where "op" selects the kind. `setValue` and `setType` supply the
 * keyword and the selected radio-button id before `searchResult` fetches page 1 and records
 * `searchedType`. `loadMore` then fetches later pages of that kind and appends them to the
 * matching list. `cancelSearch` cancels requests tagged with `Constants.SEARCH_TAG`, which only
 * the first-page request carries.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ISearchView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.HomeResponse;
import com.zenvavik.app.respone.SearchUserResponse;
import com.zenvavik.app.respone.TopicResponse;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.utils.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchPresenter extends Presenter {
    /**
     * The search keyword, sent as the "value" param. `page` is the 1-based page last requested.
     */
    String value;
    int page=1;
    ISearchView view;
    /**
     * Holds the id of the selected radio button; the switches match it against the three
     * rb_activity_search_* ids.
     */
    private int type;
    /** The kind of the list on screen: a load-more continues it, whatever kind is chosen since. */
    private int searchedType;
    /**
     * Text shown when a later page comes back empty; set by `loadMore`.
     */
    String msg;
    /**
     * Each list is null until a first-page search of its kind returns, is then replaced by each
     * new search of that kind, and is appended to by load-more.
     */
    ArrayList<WorkSimpleEntity> workEntities;
    ArrayList<OtherUserEntity> otherUserEntities;
    ArrayList<TopicEntity> topicEntities;
    UserModel model = new UserModel();

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(int type) {
        this.type = type;
    }
    public SearchPresenter(IBaseView view) {
        if(view instanceof ISearchView){
            this.view = (ISearchView) view;
        }else {
            throw  new ViewNoMatchException(this.getClass().getName());
        }
    }
    public void cancelSearch() {
        OkHttpUtils.getInstance().cancelTag(Constants.SEARCH_TAG);
    }
    /**
     * Resets `page` to 1 and pins `searchedType` before choosing the "op" value and the result
     * callback that match `type`.
     */
    public void searchResult() {
        String op=null;
        page=1;
        searchedType=type;
        ZenvavikCallback4JsonObj callback=null;
        switch (type){
            case R.id.rb_activity_search_work:
                op="work";
               callback = new ZenvavikCallback4JsonObj<HomeResponse>(){

                    @Override
                    protected void handleData(HomeResponse entity) {
                        // A null response changes nothing. An empty or missing list clears the
                        // view's list, while a non-empty one replaces the shown list. Server
                        // errors produce no message for first-page searches.
                        if (entity != null) {
                            workEntities = entity.entities;
                            if(workEntities!=null&&workEntities.size()>0){
                                view.showWorkList(workEntities);
                            }else{
                                view.cleanList();
                            }
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode,  String msg) {

                    }
                };
                break;
            case R.id.rb_activity_search_topic:
                op="topic";
                 callback = new ZenvavikCallback4JsonObj<TopicResponse>(){

                    @Override
                    protected void handleData(TopicResponse entity) {
                        if (entity != null) {
                            topicEntities = entity.entities;
                            if(topicEntities!=null&&topicEntities.size()>0){
                                view.showTopicList(topicEntities);
                            }else{
                                view.cleanList();
                            }
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode,  String msg) {


                    }
                };
                break;
            case R.id.rb_activity_search_author:
                op="user";
                callback = new ZenvavikCallback4JsonObj<SearchUserResponse>(){

                    @Override
                    protected void handleData(SearchUserResponse entity) {
                        if (entity != null) {
                            otherUserEntities = entity.entities;
                            if(otherUserEntities!=null&&otherUserEntities.size()>0){
                                view.showUserList(otherUserEntities);
                            }else{
                                view.cleanList();
                            }
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode,  String msg) {

                    }
                };
                break;
        }
        // Each request carries the current time in milliseconds as "tagTime", the page, a fixed
        // page size of 10, the stored user's id, tagType "all", "op" and the keyword. For example,
        // a first work search sends page=1 and op=work.
        HashMap<String,String> params=new ParamUtil.Builder()
                .add("tagTime",""+System.currentTimeMillis())
                .add("page",""+page)
                .add("perNum","10")
                .add("userId",""+model.getUser().id)
                .add("tagType","all")
                .add("op",op)
                .add("value",value)
                .build();
        // Tagged with `SEARCH_TAG`, which is what lets `cancelSearch` drop a pending first-page
        // search.
        OkHttpUtils.post()
                .tag(Constants.SEARCH_TAG)
                .url("https://api.service.example/v1/user/listSearch")
                .params(params)
                .build()
                .execute(callback);

    }
    /**
     * `page` is incremented before the request, and no callback changes it. For example, after an
     * empty page 3 the next `loadMore` asks for page 4.
     */
    public void loadMore(){
        msg = "没有更多数据";
        page++;
        loadList4XLV();
    }

    /**
     * Switches on `searchedType` rather than `type`, so paging continues the list from the last
     * `searchResult`. Each kind appends new items to its stored list and re-sends the whole list
     * to the view. An empty page shows `msg`, a server error shows its message, and `onAfter`
     * always stops the load indicator.
     */
    private void loadList4XLV() {
        String op=null;
        ZenvavikCallback4JsonObj callback=null;
        switch (searchedType){
            case R.id.rb_activity_search_work:
                op="work";
                callback = new ZenvavikCallback4JsonObj<HomeResponse>(){

                    @Override
                    protected void handleData(HomeResponse entity) {
                        if (entity != null) {
                            ArrayList<WorkSimpleEntity> moreEntities = entity.entities;
                            if(moreEntities!=null&&moreEntities.size()>0){
                                // Appends into the list kept from the first-page response, which
                                // therefore must already be non-null.
                                workEntities.addAll(moreEntities);
                                view.updateWork(workEntities);
                            }else{
                                view.showNoMoreMsg(msg);
                            }
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode,  String msg) {
                        view.handleErrorMsg(msg);
                    }
                    @Override
                    public void onAfter() {
                        view.stopLoad();
                    }
                };
                break;
            case R.id.rb_activity_search_topic:
                op="topic";
                callback = new ZenvavikCallback4JsonObj<TopicResponse>(){

                    @Override
                    protected void handleData(TopicResponse entity) {
                        if (entity != null) {
                            ArrayList<TopicEntity> moreEntities = entity.entities;
                            if(moreEntities!=null&&moreEntities.size()>0){
                                topicEntities.addAll(moreEntities);
                                view.updateTopics(topicEntities);
                            }else{
                                view.showNoMoreMsg(msg);
                            }
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode,  String msg) {


                        view.handleErrorMsg(msg);
                    }

                    @Override
                    public void onAfter() {
                        view.stopLoad();
                    }
                };
                break;
            case R.id.rb_activity_search_author:
                op="user";
                callback = new ZenvavikCallback4JsonObj<SearchUserResponse>(){

                    @Override
                    protected void handleData(SearchUserResponse entity) {
                        if (entity != null) {
                            ArrayList<OtherUserEntity> moreEntities = entity.entities;
                            if(moreEntities!=null&&moreEntities.size()>0){
                                otherUserEntities.addAll(moreEntities);
                                view.updateUsers(otherUserEntities);
                            }else{
                                view.showNoMoreMsg(msg);
                            }
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode,  String msg) {
                        view.handleErrorMsg(msg);
                    }
                    @Override
                    public void onAfter() {
                        view.stopLoad();
                    }
                };
                break;
        }
        HashMap<String,String> params=new ParamUtil.Builder()
                .add("tagTime",""+System.currentTimeMillis())
                .add("page",""+page)
                .add("perNum","10")
                .add("userId",""+model.getUser().id)
                .add("tagType","all")
                .add("op",op)
                .add("value",value)
                .build();
        // Unlike the first-page search this request has no tag, so `cancelSearch` does not cancel
        // it.
        OkHttpUtils.post()
                .url("https://api.service.example/v1/user/listSearch")
                .params(params)
                .build()
                .execute(callback);
    }

}
