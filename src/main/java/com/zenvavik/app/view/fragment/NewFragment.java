/*
 * Shows a paged list of works with pull-to-refresh and an error view that can trigger a reload, as
 * the view for HomeNewPresenter. onViewCreated prepares the list, makes this fragment the error
 * view's refresh listener and asks for the first data; the presenter then answers through
 * initList, updateList, stopLoad, the error view methods and jump2WorkDetail. Every data call
 * passes 1, so initial load, refresh, load-more and both refresh callbacks all use that same
 * argument.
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
import com.zenvavik.app.inter.view.IHomeNewView;
import com.zenvavik.app.presenter.HomeNewPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.view.activity.WorkDetailActivity;
import com.zenvavik.app.view.adapter.BigRecommendAdapter;
import com.zenvavik.app.view.adapter.RecyclerviewBaseAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;

import java.util.ArrayList;

public class NewFragment extends BaseFragment implements IHomeNewView,XRecyclerView.LoadingListener,RefreshOnclickListener {

    @Bind(R.id.xrv_fragment_recommend)
    XRecyclerView mXRecyclerView;

    @Bind(R.id.ev_fragment_recom)
    ErrorView errorView;

    RecyclerviewBaseAdapter<WorkSimpleEntity> adapter;
    HomeNewPresenter presenter;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_recommend,null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews(){
        presenter.initListView();
        // Registers this fragment as the error view's RefreshOnclickListener, whose
        // refreshCurrentPageData below reloads through refreshData.
        errorView.setListener(this);
        presenter.initData(1);
    }


    @Override
    protected Presenter createPresenter() {
        // presenter is set only here, and initViews needs it before onViewCreated runs.
        return presenter = new HomeNewPresenter(this);
    }

    @Override
    public void onRefresh() {
        presenter.refreshData(1);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreData(1);
    }

    @Override
    public void stopLoad() {
        // One callback closes both the refresh and the load-more spinner.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void initList(ArrayList<WorkSimpleEntity> productionSimpleEntities) {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // updateList uses this adapter, so initList must run before it.
        adapter = new BigRecommendAdapter(productionSimpleEntities);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // Taps pass the raw position to the presenter, which may answer with
                // jump2WorkDetail.
                presenter.clickItem(position);
            }
        });
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLoadingListener(this);
    }

    @Override
    public void updateList(ArrayList<WorkSimpleEntity> productionSimpleEntities) {
        adapter.setDatas(productionSimpleEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int errorType, String title, int resId) {
        // Title and image are set first, then the error type shows the view.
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
        intent.putExtra("intent_tag_key_id", id);
        startActivity(intent);
    }

    @Override
    public void refreshListData() {
        // refreshListData and refreshCurrentPageData make the same call as pull-to-refresh.
        presenter.refreshData(1);
    }

    @Override
    public void refreshCurrentPageData() {
        presenter.refreshData(1);
    }
}
