/*
 * Shows topics in a pageable list, reusing the fragment_team_list layout of the team list, while a
 * TeamTopicPresenter makes the decisions. createPresenter stores the presenter before
 * onViewCreated asks it to set up the list and load data. initList builds the adapter once and
 * updateList gives it new data. Refresh requests from the presenter, the pull gesture and the
 * error view's retry all call presenter.refreshing. A tapped row is reported to the presenter as a
 * position, and jump2Detail opens a topic's detail page.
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
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.RefreshOnclickListener;
import com.zenvavik.app.inter.view.ITeamTopicView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TeamTopicPresenter;
import com.zenvavik.app.view.activity.TopicDetailActivity;
import com.zenvavik.app.view.adapter.TeamTopicAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;

import java.util.ArrayList;

public class TeamTopicFragment extends BaseFragment implements ITeamTopicView,XRecyclerView.LoadingListener,RefreshOnclickListener{

    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    @Bind(R.id.ev_fragment_team_list)
    ErrorView errorView;

    /**
     * Null until initList runs, so updateList relies on initList having been called first.
     */
    TeamTopicAdapter adapter;

    /**
     * Set in createPresenter, which has to run before onViewCreated uses it.
     */
    TeamTopicPresenter presenter;
    @Override
    protected View getRootView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_team_list,null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The error view gets this fragment as its listener, so its retry reaches
        // refreshCurrentPageData.
        errorView.setListener(this);
        presenter.initListView();
        presenter.loadData();
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new TeamTopicPresenter(this);
        return presenter;
    }

    @Override
    public void refreshTopicList() {
        presenter.refreshing();
    }

    @Override
    public void jump2Detail(TopicEntity entity) {
        Intent intent = new Intent(getContext(), TopicDetailActivity.class);
        // Appending "" turns the id into a string whatever its declared type, and the detail
        // activity has to read the same "topicId" key.
        intent.putExtra("topicId", entity.id+"");
        startActivity(intent);
    }

    @Override
    public void initList(ArrayList<TopicEntity> list) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(
                new RecyclerViewDivider4Vertical.Builder(getContext())
                        .color(Color.parseColor("#FFC1C1C1"))
                        .size(1)
                        .build());

        adapter = new TeamTopicAdapter(list);

        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // Only the position goes to the presenter, and the holder is ignored.
                presenter.clickItem(position);
            }
        });

        mRecyclerView.setAdapter(adapter);
        // Registered after the adapter, so refresh and load-more gestures reach the presenter only
        // once the list is ready.
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLoadingMoreProgressStyle(2);
    }

    @Override
    public void updateList(ArrayList<TopicEntity> list) {
        adapter.setDatas(list);
        // Signals a change to the whole data set, so every visible row is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int errorType, String title, int imageId) {
        // The title and image are filled in first, and the view is then shown for the given error
        // type.
        errorView.setTitle(title);
        errorView.setImage(imageId);
        errorView.showErrorView(errorType);
    }

    @Override
    public void removeErrorView() {
        errorView.removeErrorView();
    }

    @Override
    public void onRefresh() {
        presenter.refreshing();
    }

    @Override
    public void onLoadMore() {
        // Called when the list reaches its end, and all paging is left to the presenter.
        presenter.loadMore();
    }

    @Override
    public void stopLoad() {
        // Ends whichever indicator is running, refresh or load-more, since one callback serves
        // both.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void refreshCurrentPageData() {
        presenter.refreshing();
    }
}
