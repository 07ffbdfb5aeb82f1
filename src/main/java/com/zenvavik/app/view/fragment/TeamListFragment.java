/*
 * Shows a paged list of teams and hands every user action to a TeamListPresenter, which reaches
 * the screen through the ITeamListView methods. createPresenter stores the presenter, and
 * onViewCreated then asks it to set up the list and load data. initList installs the adapter once,
 * and updateList later gives that adapter new data. Pull-to-refresh, a retry from the error view
 * and refresh requests from the presenter all go to presenter.refreshing, while stopLoad ends both
 * loading indicators. A tapped row is reported to the presenter as a position, and jump2Detail
 * opens a team's detail page.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.TeamEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.RefreshOnclickListener;
import com.zenvavik.app.inter.view.ITeamListView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TeamListPresenter;
import com.zenvavik.app.view.activity.TeamDetailActivity;
import com.zenvavik.app.view.adapter.TeamListAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;

import java.util.ArrayList;

public class TeamListFragment extends BaseFragment implements ITeamListView, XRecyclerView.LoadingListener, RefreshOnclickListener {

    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerview;

    @Bind(R.id.ev_fragment_team_list)
    ErrorView errorView;
    /**
     * Null until initList runs, and updateList dereferences it, so initList has to be called
     * first.
     */
    TeamListAdapter adapter;

    /**
     * Set in createPresenter and used from onViewCreated on, so createPresenter must have run
     * before the view is created.
     */
    TeamListPresenter presenter;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_team_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        errorView.setListener(this);
        // The list is set up before loading starts, so the adapter exists before any data is
        // handed to updateList.
        presenter.initListView();
        presenter.loadData();
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new TeamListPresenter(this);
        return presenter;
    }

    @Override
    public void jump2Detail(String id) {
        Intent intent = new Intent(getContext(), TeamDetailActivity.class);
        // The receiving activity has to read the same "groupId" key.
        intent.putExtra("groupId", id);
        startActivity(intent);
    }

    @Override
    public void refreshList(){
        presenter.refreshing();
    }

    @Override
    public void stopLoad(){
        // Both calls are made because this one callback ends either a pull-to-refresh or a
        // load-more, whichever is running.
        mRecyclerview.refreshComplete();
        mRecyclerview.loadMoreComplete();
    }

    @Override
    public void initList(ArrayList<TeamEntity> list) {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds an opaque grey divider of size 1 between rows.
        mRecyclerview.addItemDecoration(
                new RecyclerViewDivider4Vertical.Builder(getContext())
                        .color(Color.parseColor("#FFC1C1C1"))
                        .size(1)
                        .build());
        adapter = new TeamListAdapter(list);

        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // Only the position is passed on, and the holder is ignored.
                presenter.clickItem(position);
            }
        });

        mRecyclerview.setAdapter(adapter);
        // Registered last, so refresh and load-more gestures reach the presenter only once the
        // adapter is in place.
        mRecyclerview.setLoadingListener(this);
    }

    @Override
    public void updateList(ArrayList<TeamEntity> list) {
        adapter.setDatas(list);
        // Signals a change to the whole data set, without item ranges, so every visible row is
        // rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int errorType, String title, int imageId) {
        errorView.setTitle(title);
        errorView.setImage(imageId);
        errorView.showErrorView(errorType);
    }

    @Override
    public void removeErrorView() {
        errorView.removeErrorView();
    }

    /**
     * Pull-down gesture from XRecyclerView, which reloads the same way as the other refresh entry
     * points.
     */
    @Override
    public void onRefresh() {
        presenter.refreshing();
    }

    @Override
    public void onLoadMore() {
        // Fired when the list is scrolled to its end, and all paging is left to the presenter.
        presenter.loadMore();
    }

    @Override
    public void refreshCurrentPageData() {
        // Reached through the error view, which was given this fragment as its listener in
        // onViewCreated.
        presenter.refreshing();
    }
}
