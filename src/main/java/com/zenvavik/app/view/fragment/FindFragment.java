/*
 * Shows the discovery screen: a topic list with an advert carousel and two shortcut rows as its
 * header, plus an error view. In onViewCreated the fragment sets up its views, then asks
 * FindPresenter for the list, the adverts and the topics, and the presenter answers through the
 * IFindView callbacks. initList and initHeadData build the two adapters, and updateData and
 * updateAdvertData later refill them, so each update needs its init call to have run first.
 * Pull-to-refresh, load-more, the error view's retry and the header clicks all go back to the same
 * presenter.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gg.collectionwidget.CircleIndicator;
import com.gg.collectionwidget.asvp.AutoScrollViewPager;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.AdvertEntity;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.RefreshOnclickListener;
import com.zenvavik.app.inter.view.IFindView;
import com.zenvavik.app.presenter.FindPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.activity.ManNearActivity;
import com.zenvavik.app.view.activity.MyTeamActivity;
import com.zenvavik.app.view.activity.TopicDetailActivity;
import com.zenvavik.app.view.adapter.AdvertPagerAdapter;
import com.zenvavik.app.view.adapter.TeamTopicAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;

import java.util.ArrayList;

/**
 * 发现页面
 */
public class FindFragment extends BaseFragment implements IFindView, XRecyclerView.LoadingListener, RefreshOnclickListener {
    @Bind(R.id.xrv_find)
    XRecyclerView mXRecyclerView;
    @Bind(R.id.ev_fragment_recom)
    ErrorView errorView;
    /**
     * Set by createPresenter and read by every callback, including the requests in onViewCreated,
     * so it must be assigned before the view is created.
     */
    FindPresenter presenter;
    AutoScrollViewPager autoScrollViewPager;
    RelativeLayout rlTeamList;
    RelativeLayout rlManNear;
    /**
     * Stays null until initList runs, and updateData dereferences it.
     */
    TeamTopicAdapter topicAdapter;
    /**
     * Header inflated separately and attached to the list only when advert data arrives, in
     * initHeadData.
     */
    View head;
    CircleIndicator circle;
    /**
     * Stays null until initHeadData runs, and updateAdvertData dereferences it.
     */
    AdvertPagerAdapter adapter;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_find, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager has to be set before any adapter is given to the list.
        initRecyclerView();
        // This must run before viewSetOnClick, which uses the header rows found here.
        initHeadView();
        viewSetOnClick();
        // The fragment itself handles the error view's callback, through refreshCurrentPageData.
        errorView.setListener(this);
        presenter.initListData();//列表的请求
        presenter.getAdvertData();//请求头部广告数据
        // All three requests are sent before any data is back, so callbacks can arrive in any
        // order.
        presenter.getTopicList();
    }

    /**
     * 初始化HeadView
     */
    public void initHeadView() {
        // Inflated through AppHelper rather than the fragment's inflater, with no parent. Its
        // children are looked up once and kept in fields.
        head = AppHelper.inflateView(R.layout.header_fragment_find);
        rlTeamList = (RelativeLayout) head.findViewById(R.id.rl_team_list);
        rlManNear = (RelativeLayout) head.findViewById(R.id.rl_man_near);
        autoScrollViewPager = (AutoScrollViewPager) head.findViewById(R.id.auto_gallery_imgs);
        circle = (CircleIndicator) head.findViewById(R.id.find_fragment_head_gallery);
    }

    private void initRecyclerView() {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 头部布局的点击
     */
    public void viewSetOnClick() {
        // One listener instance serves both rows and tells them apart by view id.
        FindOnClickListener clickListener = new FindOnClickListener();
        rlTeamList.setOnClickListener(clickListener); //我的团队
        rlManNear.setOnClickListener(clickListener); //附近人
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new FindPresenter(this);
        return presenter;
    }

    @Override
    public void initList(ArrayList<TopicEntity> entities) {
        // A new adapter is made on each call, so a second initList replaces the list's adapter
        // instead of adding to it.
        topicAdapter = new TeamTopicAdapter(entities);
        topicAdapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // Only the row position goes to the presenter, which decides what to open.
                presenter.clickItem(position);
            }
        });
        mXRecyclerView.setAdapter(topicAdapter);
        // The loading listener is set only once a list exists, so onRefresh and onLoadMore cannot
        // fire before the adapter is in place.
        mXRecyclerView.setLoadingListener(this);
    }

    @Override
    public void jump2MyTeam() {
        startActivity(new Intent(getContext(), MyTeamActivity.class));
    }

    @Override
    public void jump2ManNear() {
        startActivity(new Intent(getContext(), ManNearActivity.class));
    }

    @Override
    public void initHeadData(ArrayList<AdvertEntity> entities) {
        // The header is attached here, so the carousel and shortcut rows appear only after advert
        // data has been delivered.
        mXRecyclerView.addHeaderView(head);
        adapter = new AdvertPagerAdapter(entities);
        autoScrollViewPager.setAdapter(adapter);
        // The indicator follows the pager, so it is bound after the pager has its adapter.
        circle.setViewPager(autoScrollViewPager);
        autoScrollViewPager.startAutoScroll();
        autoScrollViewPager.setBorderAnimation(false);
        // Passes 5 to the pager as its duration factor for automatic page turns.
        autoScrollViewPager.setAutoScrollDurationFactor(5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header's pager goes with the view, so its auto-scroll stops posting now.
        autoScrollViewPager.stopAutoScroll();
    }

    @Override
    public void updateData(ArrayList<TopicEntity> entities) {
        // The existing adapter is reused, and notifyDataSetChanged redraws every row.
        topicAdapter.setDatas(entities);
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads both the adverts and the list.
        presenter.getAdvertData();
        presenter.refreshing();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void stopLoad() {
        // Both calls are made, so one presenter callback ends a pull-to-refresh or a load-more,
        // whichever is running.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void jump2TopicDetail(int topicId) {
        Intent intent = new Intent(getContext(), TopicDetailActivity.class);
        // The id goes out as a String extra, for example 42 becomes "42", so the receiving screen
        // must read it as a string.
        intent.putExtra("topicId", topicId + "");
        startActivity(intent);
    }

    @Override
    public void showErrorView(String title, int resId, int errorType) {
        // Title and image are set before the view is shown, so it never appears with old content.
        errorView.setTitle(title);
        errorView.setImage(resId);
        errorView.showErrorView(errorType);
    }

    @Override
    public void removeErrorView() {
        errorView.removeErrorView();
    }

    @Override
    public void updateAdvertData(ArrayList<AdvertEntity> entities) {
        adapter.setData(entities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshCurrentPageData() {
        // Sends the same two requests as onRefresh, with the list first here.
        presenter.refreshing();
        presenter.getAdvertData();
    }

    class FindOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Ids other than these two rows are ignored.
            switch (view.getId()) {
                case R.id.rl_team_list: //我的团队
                    presenter.enterMyTeam();
                    break;
                case R.id.rl_man_near: //附近人
                    presenter.enterManNear();
                    break;
            }
        }
    }
}
