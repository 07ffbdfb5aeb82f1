/*
 * Shows a list of works fetched for the device's location, with pull-to-refresh and paging, as the
 * view for NearWorkPresenter. Setup, pull-to-refresh and the refresh click all go through
 * presenter.getLocation, so every reload starts with a location request, while paging uses
 * loadMore. The presenter answers through initList, updateList, stopLoad and jump2WorkDetail; this
 * screen has no error view, so the error callbacks do nothing.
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
import com.zenvavik.app.presenter.NearWorkPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.view.activity.WorkDetailActivity;
import com.zenvavik.app.view.adapter.BigRecommendAdapter;
import com.zenvavik.app.view.adapter.RecyclerviewBaseAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class NearFragment extends BaseFragment implements IRecommendView,XRecyclerView.LoadingListener,RefreshOnclickListener{

    @Bind(R.id.xrv_fragment_recommend)
    XRecyclerView mXRecyclerView;

    RecyclerviewBaseAdapter<WorkSimpleEntity> adapter;
    NearWorkPresenter presenter;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_recommend, null);
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new NearWorkPresenter(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews(){
        // The list is prepared before getLocation starts the first load.
        presenter.initListView();
        presenter.getLocation(getContext());
    }

    @Override
    public void onRefresh() {
        presenter.getLocation(getContext());
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void stopLoad() {
        // Ends both indicators because the same callback closes a refresh and a load-more.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void initList(ArrayList<WorkSimpleEntity> productionSimpleEntities) {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is replaced on each call; updateList needs it to exist.
        adapter = new BigRecommendAdapter(productionSimpleEntities);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // The position goes unchanged to the presenter, which may answer with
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

    }

    @Override
    public void removeErrorView() {

    }

    @Override
    public void jump2WorkDetail(String id) {
        Intent intent = new Intent(getContext(), WorkDetailActivity.class);
        // WorkDetailActivity receives the work id under "intent_tag_key_id".
        intent.putExtra("intent_tag_key_id", id);
        startActivity(intent);
    }

    @Override
    public void refreshCurrentPageData() {
        // Reloading from a refresh click takes the same path as pull-to-refresh.
        presenter.getLocation(getContext());
    }

}
