/*
 * Shows a list of topics for one user, with pull-to-refresh, load-more and an error view, all
 * driven by a TopicPresenter that does the loading and calls back through ITopicView. On view
 * creation it reads the topic type and uid from the arguments, asks the presenter to set up the
 * list, and then asks it to load data for that uid. updateList does nothing until initList has
 * built the adapter, so setup has to come before any results. Refresh, load-more and retry from
 * the error view all go back to the presenter with the same uid.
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
import com.zenvavik.app.inter.view.ITopicView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TopicPresenter;
import com.zenvavik.app.view.activity.TopicDetailActivity;
import com.zenvavik.app.view.adapter.TeamDetailAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;

import java.util.ArrayList;

/**
 * 话题的 Fragment
 */
public class TopicFragment extends BaseFragment implements ITopicView, XRecyclerView.LoadingListener,RefreshOnclickListener {

    @Bind(R.id.xrv_fragment_topic)
    XRecyclerView mXRecyclerView;
    @Bind(R.id.ev_fragment_topic)
    ErrorView errorView;

    /**
     * Set in createPresenter. onViewCreated and every listener use it without a null check, so it
     * must exist before the view is created.
     */
    TopicPresenter presenter;

    TeamDetailAdapter adapter;

    /**
     * User id passed to every load and refresh. It stays empty when there are no arguments, but
     * becomes null if the arguments lack "intent_tag_uid".
     */
    String uid = "";

    @Override
    protected View getRootView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_topic, null);
        return view;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new TopicPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String my = bundle.getString("bundle_key_my_topic");
            if (my != null) {
                presenter.setType(my);
            }
            // When both type keys are present, the all-topic value wins because it is set second.
            String all = bundle.getString("bundle_key_all_topic");
            if (all != null) {
                presenter.setType(all);
            }
            uid = bundle.getString("intent_tag_uid");
        }

        // initListView comes before loadData because updateList ignores results while adapter is
        // still null.
        presenter.initListView();
        presenter.loadData(uid);
    }

    @Override
    public void initList(ArrayList<TopicEntity> entities) {
        // Retry clicks on the error view come back to this fragment as a RefreshOnclickListener,
        // which reloads with uid.
        errorView.setListener(this);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a one-pixel, fully opaque grey divider between rows.
        mXRecyclerView.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(getContext()).color(Color.parseColor("#FFC1C1C1")).size(1).build());
        adapter = new TeamDetailAdapter(entities);
        // 添加 ItemClickListener
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // Only the position goes to the presenter, which holds the data and decides what a
                // click does.
                presenter.clickItem(position);
            }
        });
        mXRecyclerView.setAdapter(adapter);
        // From here on, pulling down reaches onRefresh and scrolling to the end reaches
        // onLoadMore.
        mXRecyclerView.setLoadingListener(this);
    }

    @Override
    public void updateList(ArrayList<TopicEntity> list) {
        if (adapter != null) {
            // Replaces the whole data set and redraws every row rather than inserting only new
            // items.
            adapter.setDatas(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorView(int errorType, String title, int resId) {
        // errorView is null after the binder unbinds, so a late presenter callback does nothing
        // instead of crashing.
        if (errorView != null) {
            errorView.setTitle(title);
            errorView.setImage(resId);
            errorView.showErrorView(errorType);
        }
    }

    @Override
    public void removeErrorView() {
        if (errorView != null) {
            errorView.removeErrorView();
        }

    }

    @Override
    public void onRefresh() {
        presenter.refreshList(uid);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreData(uid);
    }

    @Override
    public void stopLoad() {
        // Ends both the pull-down and the load-more indicators, since one call serves either kind
        // of load.
        if (mXRecyclerView != null) {
            mXRecyclerView.refreshComplete();
            mXRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void jump2TopicDetail(TopicEntity entity) {
        Intent intent = new Intent(getContext(), TopicDetailActivity.class);
        // The id is sent as a string, for example id 42 becomes "42", so the detail screen must
        // read it as a String extra.
        intent.putExtra("topicId", "" + entity.id);
        startActivity(intent);
    }

    @Override
    public void refreshList() {
        // Runs the same reload as a pull-down refresh.
        presenter.refreshList(uid);
    }

    @Override
    public void refreshCurrentPageData() {
        presenter.refreshList(uid);
    }
}
