/*
 * Lists other users for a user id from the fragment arguments, as fans or as followed users
 * according to a type read from the same arguments, using FansAttentionPresenter. The presenter
 * sets up the list through initList and later replaces the data through updateList. Refresh and
 * load more reuse the stored uid, and clicking a row asks the presenter to handle the position,
 * which ends in jump2HomePage opening that user's home page.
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
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.IFansAttentionView;
import com.zenvavik.app.presenter.FansAttentionPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.view.activity.HomePageActivity;
import com.zenvavik.app.view.adapter.ApproveUserAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class FansAttenttonFragment extends BaseFragment implements IFansAttentionView, XRecyclerView.LoadingListener {
    @Bind(R.id.xrv_fragment_fans_attention)
    XRecyclerView xRecyclerView;
    FansAttentionPresenter presenter;
    ApproveUserAdapter adapter;

    /**
     * Empty until onViewCreated reads the arguments; with no arguments the presenter receives this
     * empty id.
     */
    String uid = "";

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment__fans_attention, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String type = bundle.getString("bundle_key_fan");
            // Each type key is applied when present; if both are set, the attention value wins
            // because it is applied last.
            if (type != null) {
                presenter.setType(type);
            }
            type = bundle.getString("bundle_key_attention");
            if (type != null) {
                presenter.setType(type);
            }
            // Bundle.getString returns null when the key is absent, so a bundle without a uid
            // replaces the empty default with null.
            uid = bundle.getString("intent_tag_uid");
        }
        // The presenter is created in onCreate and the views are bound in onCreateView, so both
        // exist by this point.
        presenter.initList(uid);
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new FansAttentionPresenter(this);
        return presenter;
    }

    @Override
    public void stopLoad() {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public void initList(ArrayList<OtherUserEntity> otherUserEntities) {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a thin divider of a fixed grey between rows; addItemDecoration adds one more
        // divider each time initList runs.
        xRecyclerView.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(getContext()).color(Color.parseColor("#FFC1C1C1")).size(1).build());
        adapter = new ApproveUserAdapter(otherUserEntities);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
          @Override public void onItemClick(RecyclerViewBaseHolder holder, int position) {
            presenter.clickItem(position);
          }
        });
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(this);
    }

    @Override
    public void updateList(ArrayList<OtherUserEntity> otherUserEntities) {
        // updateList uses the adapter created in initList, so initList must come first.
        adapter.setDatas(otherUserEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int type, String content, int pic) {

    }

    @Override
    public void removeErrorView() {

    }

    @Override
    public void onRefresh() {
        // Refresh and load more send the same uid that was used to load the list at the start.
        presenter.refreshList(uid);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore(uid);
    }

  @Override public void jump2HomePage(OtherUserEntity entity) {
    Intent intent = new Intent(getContext(), HomePageActivity.class);
    // The user's id is turned into a String and sent under intent_tag_uid, the same key this
    // fragment reads its own uid from.
    intent.putExtra("intent_tag_uid", entity.id + "");
    startActivity(intent);
  }
}
