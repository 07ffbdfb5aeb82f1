/*
 * Shows a list of recommended works with pull-to-refresh and load-more, and hands every user
 * action to a RecommendPresenter, which calls back through the IRecommendView methods. initViews
 * relies on the presenter field that createPresenter stores, and it asks the presenter to set up
 * the list and load the first data. updateList uses the adapter that initList builds, so initList
 * has to be called first. Refresh, load-more and the error view's retry all go to the presenter
 * with the same argument 0. Item taps reach the presenter by position, and jump2WorkDetail opens
 * the detail screen for a given id.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.RefreshOnclickListener;
import com.zenvavik.app.inter.view.IRecommendView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.RecommendPresenter;
import com.zenvavik.app.view.activity.WorkDetailActivity;
import com.zenvavik.app.view.adapter.BigRecommendAdapter;
import com.zenvavik.app.view.adapter.RecyclerviewBaseAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;

import java.util.ArrayList;

//推荐作品页面
public class RecommendFragment extends BaseFragment implements IRecommendView, XRecyclerView.LoadingListener ,RefreshOnclickListener {

    @Bind(R.id.xrv_fragment_recommend)
    XRecyclerView mXRecyclerView;
    @Bind(R.id.ev_fragment_recom)
    ErrorView errorView;
    RecyclerviewBaseAdapter<WorkSimpleEntity> adapter;
    RecommendPresenter presenter;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_recommend, null);
    }

    @Override
    protected Presenter createPresenter() {
        // Keeps the typed presenter in a field so that later calls can use RecommendPresenter's
        // own methods and not only the base Presenter type.
        presenter = new RecommendPresenter(this);
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }


    private void initViews() {
        presenter.initListView();
        // The error view reports retry taps to this fragment, which ends in
        // refreshCurrentPageData.
        errorView.setListener(this);
        presenter.initData(0);
    }

    @Override
    public void onRefresh() {
        presenter.refreshData(0);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreData(0);
    }


    @Override
    public void stopLoad() {
        // Both calls are made because this one callback ends either a pull-to-refresh or a
        // load-more, and the view is not told which of the two was running.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void initList(ArrayList<WorkSimpleEntity> productionSimpleEntities) {
        // Builds a fresh adapter over the given list and registers this fragment for refresh and
        // load-more, and later data changes go through updateList on this same adapter.
        mXRecyclerView.setHasFixedSize(true);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BigRecommendAdapter(productionSimpleEntities);
        // The holder is ignored, and only the row position goes to the presenter.
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                presenter.clickItem(position);
            }
        });
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLoadingListener(this);
    }

    @Override
    public void updateList(ArrayList<WorkSimpleEntity> productionSimpleEntities) {
        // notifyDataSetChanged redraws every row and not only the changed ones.
        adapter.setDatas(productionSimpleEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int errorType, String title, int resId) {
        errorView.setTitle(title);
        errorView.setImage(resId);
        errorView.showErrorView(errorType);
    }

    @Override
    public void removeErrorView() {
        errorView.removeErrorView();
    }

    @Override
    public void jump2WorkDetail(String id) {
        Intent intent = new Intent(getContext(), WorkDetailActivity.class);
        // The extra key must match the one WorkDetailActivity reads the id from.
        intent.putExtra("intent_tag_key_id", id);
        startActivity(intent);
    }

    @Override
    public void refreshCurrentPageData() {
        // A retry from the error view reloads the same way as a pull-to-refresh.
        presenter.refreshData(0);
    }
}
