/*
 * Shows a pull-to-refresh list of works driven by RecommendPresenter, with an error view for
 * failed or empty loads. BaseFragment creates the presenter in onCreate and binds the views in
 * onCreateView, so both exist when onViewCreated calls initViews. The presenter calls back
 * initList, updateList, stopLoad and the error-view methods. Pull refresh, load more and the error
 * view's retry all go back to the presenter with the same argument 2, and item clicks go to the
 * presenter by position.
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

public class AttentionFragment extends BaseFragment implements IRecommendView, XRecyclerView.LoadingListener, RefreshOnclickListener {
  @Bind(R.id.xrv_fragment_recommend) XRecyclerView mXRecyclerView;
  @Bind(R.id.ev_fragment_recom) ErrorView errorView;
  RecommendPresenter presenter;
  RecyclerviewBaseAdapter<WorkSimpleEntity> adapter;

  @Override protected View getRootView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.fragment_recommend, null);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
    initViews();
  }

  private void initViews() {
    // initList creates the adapter that updateList uses, so the list has to be initialised before
    // any data update reaches updateList.
    presenter.initListView();
    errorView.setListener(this);
    presenter.initData(2);
  }

  @Override protected Presenter createPresenter() {
    // Keeps the concrete presenter type so this class can call RecommendPresenter methods;
    // BaseFragment also keeps it as mPresenter.
    presenter = new RecommendPresenter(this);
    return presenter;
  }

  @Override public void onRefresh() {
    presenter.refreshData(2);
  }

  @Override public void onLoadMore() {
    presenter.loadMoreData(2);
  }

  @Override public void stopLoad() {
    // Both indicators are ended because the presenter reports one finished load without saying
    // whether it was a refresh or a load more.
    mXRecyclerView.refreshComplete();
    mXRecyclerView.loadMoreComplete();
  }

  @Override public void initList(ArrayList<WorkSimpleEntity> productionSimpleEntities) {
    mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // A BigRecommendAdapter is held through the base adapter type, which is all that setDatas and
    // the click listener need.
    adapter = new BigRecommendAdapter(productionSimpleEntities);
    adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
      @Override public void onItemClick(RecyclerViewBaseHolder holder, int position) {
        presenter.clickItem(position);
      }
    });
    mXRecyclerView.setAdapter(adapter);
    // Registering this fragment routes pull-down to onRefresh and pull-up to onLoadMore.
    mXRecyclerView.setLoadingListener(this);
  }

  @Override public void updateList(ArrayList<WorkSimpleEntity> productionSimpleEntities) {
    // Hands the new list to the adapter and redraws every row, instead of notifying item by item.
    adapter.setDatas(productionSimpleEntities);
    adapter.notifyDataSetChanged();
  }

  @Override public void showErrorView(int errorType, String title, int resId) {
    // Title and image are set before the view is shown, so it never appears with old content.
    errorView.setTitle(title);
    errorView.setImage(resId);
    errorView.showErrorView(errorType);
  }

  @Override public void removeErrorView() {
    errorView.removeErrorView();
  }

  @Override public void jump2WorkDetail(String id) {
    Intent intent = new Intent(getContext(), WorkDetailActivity.class);
    // The work id travels under the extra key intent_tag_key_id.
    intent.putExtra("intent_tag_key_id", id);
    startActivity(intent);
  }

  @Override public void refreshCurrentPageData() {
    // Retrying from the error view reloads the first page in the same way as a pull refresh.
    presenter.refreshData(2);
  }
}
