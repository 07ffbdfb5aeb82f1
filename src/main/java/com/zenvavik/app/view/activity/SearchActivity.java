/*
 * Runs a search screen where the typed keyword and the checked radio button together decide what
 * SearchPresenter searches for, showing works, users or topics in one XRecyclerView. Text edits
 * and radio changes both hand the keyword to the presenter, cancel any search in flight and start
 * a new one. Results come back through the show, update, cleanList and stopLoad methods of
 * ISearchView. Each show method installs a fresh adapter for its kind, and the matching update
 * method swaps the data on that adapter, so a show call must come before its update. The divider
 * field carries the current item decoration across list switches.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.ISearchView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.SearchPresenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.utils.ToastUtil;
import com.zenvavik.app.view.adapter.SearchTopicAdapter;
import com.zenvavik.app.view.adapter.SearchUserAdapter;
import com.zenvavik.app.view.adapter.SmallRecommendAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements ISearchView, XRecyclerView.LoadingListener {

    @Bind(R.id.xrv_activity_search)
    XRecyclerView xrvSearch;
    @Bind(R.id.rg_activity_search)
    RadioGroup rgType;
    @Bind(R.id.et_activity_search)
    EditText etSearch;
    @Bind(R.id.rl_activity_search_back)
    RelativeLayout rlBack;

    /**
     * Set in createPresenter and used by every listener and by the load-more callback.
     */
    SearchPresenter presenter;
    SmallRecommendAdapter adapter;
    SearchUserAdapter userAdapter;
    SearchTopicAdapter topicAdapter;
    /**
     * The decoration now on the list, or null before any user or topic list has been shown; each
     * show method removes it first.
     */
    RecyclerView.ItemDecoration divider;


    @Override
    protected void initialize() {
        setListeners();
        // Comes after setListeners so the radio listener fires for this first selection and the
        // presenter gets the work type before any keyword is typed.
        rgType.check(R.id.rb_activity_search_work);
    }

    private void setListeners() {
        xrvSearch.setLayoutManager(new LinearLayoutManager(this));
        // With pull refresh off, onRefresh has no work, and paging runs through onLoadMore alone.
        xrvSearch.setPullRefreshEnabled(false);
        xrvSearch.setLoadingListener(this);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rl_activity_search_back){
                    exitActivity();
                }
            }
        });
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The type is updated even when the box is empty, so a later keyword is searched
                // under the newly checked button; only a nonempty keyword starts a search here.
                presenter.setType(checkedId);
                String keyword = AppHelper.getEditTextStr(etSearch);
                if (!StringUtil.isEmpty(keyword)){
                    presenter.setValue(keyword);
                    presenter.cancelSearch();
                    presenter.searchResult();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so typing "cat" starts three searches, each cancelling the
                // one before it; clearing the box starts none and leaves the last results on
                // screen.
                String keyword = AppHelper.getEditTextStr(etSearch);
                if (!StringUtil.isEmpty(keyword)){
                    presenter.setValue(keyword);
                    presenter.cancelSearch();
                    presenter.searchResult();
                }
            }
        });
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_search;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new SearchPresenter(this);
        return presenter;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Paging is left to the presenter, and the loading indicator stays until stopLoad is
        // called.
        presenter.loadMore();
    }

    @Override
    public void showWorkList(final ArrayList<WorkSimpleEntity> entities) {
        // No decoration is added back, so work results show without the divider that a user or
        // topic list left behind.
        xrvSearch.removeItemDecoration(divider);
        adapter = new SmallRecommendAdapter(entities);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                Intent intent = new Intent(SearchActivity.this, WorkDetailActivity.class);
                // The click position is one more than the list index: position 1 opens
                // entities.get(0). The id is sent as a string.
                intent.putExtra("intent_tag_key_id", "" + entities.get(position - 1).id);
                startActivity(intent);
            }
        });
        xrvSearch.setAdapter(adapter);
    }

    @Override
    public void hideInput() {
        AppHelper.hideInput(etSearch);
    }

    @Override
    public void showNoMoreMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void stopLoad() {
        xrvSearch.refreshComplete();
        // Ends both the pull and the load-more indicators, so a single call covers either kind of
        // load.
        xrvSearch.loadMoreComplete();
    }

    @Override
    public void updateWork(ArrayList<WorkSimpleEntity> entities) {
        // Uses the adapter that showWorkList built, so that method must have run first.
        adapter.setDatas(entities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserList(final ArrayList<OtherUserEntity> otherUserEntities) {
        // One divider at a time: the last list's is taken off before this list's is added.
        xrvSearch.removeItemDecoration(divider);
        // An opaque grey divider of size 1, with no divider after the last row.
        xrvSearch.addItemDecoration(divider = new RecyclerViewDivider4Vertical.Builder(this).color(Color.parseColor("#FFC1C1C1")).size(1)
                .build());

        userAdapter = new SearchUserAdapter(otherUserEntities);
        userAdapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                Intent intent = new Intent(SearchActivity.this, HomePageActivity.class);
                intent.putExtra("intent_tag_uid", "" + otherUserEntities.get(position - 1).id);
                startActivity(intent);
            }
        });
        xrvSearch.setAdapter(userAdapter);
    }

    @Override
    public void cleanList() {
        // Detaching the adapter empties the list on screen; the adapters stay in their fields.
        xrvSearch.setAdapter(null);
    }

    @Override
    public void showTopicList(final ArrayList<TopicEntity> topicEntities) {
        xrvSearch.removeItemDecoration(divider);
        // Unlike the user list, this one also draws a divider below the last row.
        xrvSearch.addItemDecoration(divider = new RecyclerViewDivider4Vertical.Builder(this).color(Color.parseColor("#FFC1C1C1")).size(1)
                .showLastDivider().build());

        topicAdapter = new SearchTopicAdapter(topicEntities);
        topicAdapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                Intent intent = new Intent(SearchActivity.this, TopicDetailActivity.class);
                intent.putExtra("topicId", "" + topicEntities.get(position - 1).id);
                startActivity(intent);
            }
        });
        xrvSearch.setAdapter(topicAdapter);
    }

    @Override
    public void updateUsers(ArrayList<OtherUserEntity> otherUserEntities) {
        // Needs the userAdapter that showUserList built, just as updateWork needs showWorkList.
        userAdapter.setDatas(otherUserEntities);
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateTopics(ArrayList<TopicEntity> topicEntities) {
        topicAdapter.setDatas(topicEntities);
        topicAdapter.notifyDataSetChanged();
    }
}
