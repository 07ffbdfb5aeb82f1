/*
 * Shows a list of other users for one item. The uid, key id and type come from the launching
 * intent and go to the presenter before it is asked to load. The presenter calls initList once to
 * build the list, then updateList, stopLoad and initApproveUserNums as data arrives.
 * Pull-to-refresh, load-more and row taps go straight back to the presenter. The presenter field
 * is set in createPresenter, which BaseActivity runs before initialize.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.IApproveUserListView;
import com.zenvavik.app.presenter.ApproveUserListPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.adapter.ApproveUserAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

/**
 * 描述：赞过的人
 *
 */
public class ApproveUserListActivity extends BaseActivity implements IApproveUserListView, XRecyclerView.LoadingListener {

    @Bind(R.id.tv_activity_back)
    TextView tvBack;

    @Bind(R.id.xrv_activity_approveuserlist)
    XRecyclerView xRecyclerView;

    ApproveUserListPresenter presenter;

    ApproveUserAdapter adapter;

    @Override
    protected void initialize() {
        // 接受传递过来的信息
        String uid = getIntent().getStringExtra("intent_tag_uid");
        String keyId = getIntent().getStringExtra("intent_tag_key_id");
        String type = getIntent().getStringExtra("intent_tag_type");
        initViews();
        setListeners();
        // setInitData must come before loadApprovalUserList so the load uses these values; a
        // missing extra arrives here as null.
        presenter.setInitData(uid, keyId, type);
        presenter.loadApprovalUserList();
    }

    private void setListeners() {
        ApproveUserListOnClickListener onClickListener = new ApproveUserListOnClickListener();
        tvBack.setOnClickListener(onClickListener);
    }

    private void initViews() {
        tvBack.setText("赞过的人");
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_approveuserlist;
    }

    @Override
    protected Presenter createPresenter() {
        // Assigning the field while returning keeps a typed reference here, while BaseActivity
        // stores the same object as mPresenter.
        return presenter = new ApproveUserListPresenter(this);
    }

    @Override
    public void stopLoad() {
        // Both are ended because one callback closes whichever of refresh or load-more was
        // running.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public void initList(ArrayList<OtherUserEntity> otherUserEntities) {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // Each call adds one more divider; later data goes through updateList, which reuses the
        // adapter built here.
        xRecyclerView.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(this)
                .size(1)
                .color(AppHelper.getColor(R.color.gray))
                .build());
        adapter = new ApproveUserAdapter(otherUserEntities);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                // Only the row position reaches the presenter; the holder is not used.
                presenter.clickItem(position);
            }
        });
        xRecyclerView.setAdapter(adapter);
        // The loading listener is registered last, so onRefresh and onLoadMore cannot fire before
        // an adapter exists.
        xRecyclerView.setLoadingListener(this);
    }

    @Override
    public void updateList(ArrayList<OtherUserEntity> otherUserEntities) {
        // This depends on initList having run first, since the adapter is only created there.
        adapter.setDatas(otherUserEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int errorType, String title, int resId) {

    }

    @Override
    public void removeErrorView() {

    }

    @Override
    public void initApproveUserNums(String approveUserNums) {
        // The count string is appended, after a space, to the fixed title text.
        tvBack.setText("赞过的人 " + approveUserNums);
    }

    @Override
    public void jump2Homepage(int uid) {
        Intent intent = new Intent(this, HomePageActivity.class);
        // The uid travels as a string under the same key this screen reads its own uid from, so 42
        // becomes "42".
        intent.putExtra("intent_tag_uid", uid + "");
        startActivity(intent);
    }

    class ApproveUserListOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_activity_back :
                    exitActivity();
                    break;

            }
        }
    }

    @Override
    public void onRefresh() {
        presenter.refreshApprovalUserList();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreApprovalUserList();
    }
}
