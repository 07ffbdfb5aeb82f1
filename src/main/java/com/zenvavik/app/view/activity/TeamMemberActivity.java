/*
 * Shows the members of one group in a pull-to-refresh list and opens a member's home page when a
 * row is tapped. initialize reads the group ID from the intent, hands it to the presenter and asks
 * it to load. The presenter then calls back through the view interface: initList builds the list,
 * updateList swaps in new data, setTotal adds the count to the title, and stopLoad ends the
 * spinners. Pulls and scrolls on the list are routed back to the presenter's refresh and load-more
 * methods.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gg.collectionwidget.divider4recyclerview.RecyclerViewDivider4Vertical;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.ITeamMemberView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TeamMemberPresenter;
import com.zenvavik.app.view.adapter.ApproveUserAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class TeamMemberActivity extends BaseActivity implements ITeamMemberView,XRecyclerView.LoadingListener,View.OnClickListener{
    TeamMemberPresenter presenter;
    @Bind(R.id.tv_activity_back)
    TextView tvBack;
    @Bind(R.id.xrv_team_menber)
    XRecyclerView mXRecyclerView;
    ApproveUserAdapter adapter;
    @Override
    protected void initialize() {
        // presenter is assigned only in createPresenter, so that method must run before this one;
        // if the extra is missing, null is passed as the group ID.
        String groupId = getIntent().getStringExtra("groupId");
        tvBack.setText("小组成员 ");
        viewSetOnClick();
        presenter.setGroupId(groupId);
        presenter.loadData();
    }

    private void viewSetOnClick() {
        tvBack.setOnClickListener(this);
    }
    @Override
    protected int setContentViewID() {
        return R.layout.activity_team_member;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new TeamMemberPresenter(this);
    }

    @Override
    public void stopLoad() {
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void initList(final ArrayList<OtherUserEntity> otherUserEntities) {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(this)
                .color(Color.parseColor("#FFC1C1C1"))
                .size(1).build());
        adapter = new ApproveUserAdapter(otherUserEntities);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                Intent intent = new Intent(TeamMemberActivity.this, HomePageActivity.class);
                // The clicked position is one past the list index, so position 1 opens the first
                // member; the ID goes into the extra as text, e.g. 57 becomes "57".
                intent.putExtra("intent_tag_uid",""+otherUserEntities.get(position-1).id);
                TeamMemberActivity.this.startActivity(intent);
            }
        });
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLoadingListener(this);
    }

    @Override
    public void updateList(ArrayList<OtherUserEntity> otherUserEntities) {
        adapter.setDatas(otherUserEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int errorType, String errorMsg, int resId) {

    }

    @Override
    public void removeErrorView() {

    }

    @Override
    public void setTotal(int total) {
        // Appends the count to the title text set in initialize, e.g. a total of 8 gives "小组成员 8".
        tvBack.setText("小组成员 " + total);
    }

    @Override
    public void onRefresh() {
        presenter.refeshing();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoring();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.tv_activity_back:
                exitActivity();
                break;
        }
    }
}
