/*
 * Shows one user's works in a pull-to-refresh list with an error page, and leaves loading and item
 * handling to WorksPresenter. onViewCreated reads the user id from the arguments, then asks the
 * presenter to set up the list and load data. The presenter answers through the IWorkView
 * callbacks: initList, updateList, showErrorView, removeErrorView, stopLoad and jump2WorkDetail.
 * Refresh, load-more and the error page's retry all go back to the presenter with the same uid.
 * updateList does nothing until initList has created the adapter.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.RefreshOnclickListener;
import com.zenvavik.app.inter.view.IWorkView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.WorksPresenter;
import com.zenvavik.app.view.activity.WorkDetailActivity;
import com.zenvavik.app.view.adapter.WorksAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;

import java.util.ArrayList;

/**
 * 作品列表
 */
public class WorksFragment extends BaseFragment implements IWorkView, XRecyclerView.LoadingListener,RefreshOnclickListener{
    /* 作品列表 */
    @Bind(R.id.xrv_fragment_works)
    XRecyclerView xrvWorks;
    /* 错误页面 */
    @Bind(R.id.ev_fragment_works)
    ErrorView errorView;
    /* 用户id */
    String uid;
    /* Adapter */
    WorksAdapter adapter;
    /* Presenter */
    WorksPresenter presenter;
    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_works, null);
    }

    @Override
    protected Presenter createPresenter() {
        // Keeps the presenter in the field as well as returning it, because onViewCreated and the
        // listeners call it directly; it must exist before onViewCreated runs.
        return presenter=new WorksPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments uid stays null, and that null is what every later load passes to the
        // presenter.
        if(bundle!=null){
            uid=bundle.getString("intent_tag_uid");
        }
        errorView.setListener(this);
        // The list is set up before the first load is requested; updateList skips its work while
        // adapter is still null.
        presenter.initListView();
        presenter.loadData(uid);
    }

    @Override
    public void updateList(ArrayList<WorkSimpleEntity> entities) {
        if(adapter!=null){
            adapter.setDatas(entities);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorView(int errorType, String title, int resId) {
        // The null checks let late results arrive harmlessly after unbind has cleared the view
        // fields.
        if(errorView!=null){
            errorView.setTitle(title);
            errorView.setImage(resId);
            errorView.showErrorView(errorType);
        }
    }

    @Override
    public void removeErrorView() {
        if(errorView!=null){
            errorView.removeErrorView();
        }
    }

    @Override
    public void stopLoad() {
        // Both indicators are ended because the fragment doesn't track whether a pull-down or a
        // load-more started the request.
        if(xrvWorks!=null){
            xrvWorks.refreshComplete();
            xrvWorks.loadMoreComplete();
        }
    }

    @Override
    public void initList(ArrayList<WorkSimpleEntity> productionSimpleEntities) {
        xrvWorks.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 1-unit grey divider between rows.
        xrvWorks.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(getContext())
                .color(Color.parseColor("#FFC1C1C1")).size(1).build());
        adapter=new WorksAdapter(productionSimpleEntities);
        // Only the tapped position goes to the presenter.
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                presenter.clickItem(position);
            }
        });
        xrvWorks.setAdapter(adapter);
        // With this fragment registered, a pull-down calls onRefresh and reaching the end of the
        // list calls onLoadMore.
        xrvWorks.setLoadingListener(this);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from the start with loadData, while onLoadMore asks for further items
        // with loadMoreData.
        presenter.loadData(uid);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreData(uid);
    }

    @Override
    public void jump2WorkDetail(WorkSimpleEntity entity) {
        Intent intent=new Intent(getContext(), WorkDetailActivity.class);
        // The numeric id is sent as a string, so id 42 becomes "42" under the key
        // intent_tag_key_id.
        intent.putExtra("intent_tag_key_id", ""+entity.id);
        startActivity(intent);
    }

    @Override
    public void refreshCurrentPageData() {
        // Retry from the error page repeats the initial load for the same uid.
        presenter.loadData(uid);
    }

}
