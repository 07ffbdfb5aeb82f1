/*
 * Lists friends who can be invited to a group and sends the invitations through the presenter.
 * initialize reads the group id and the jump flag from the intent, sets up the title bar and asks
 * the presenter to load. initList builds the RecyclerView and its adapter, and updateList or
 * refreshListData later swap the adapter's data. Taps on invite all, on a single row or on skip go
 * to the presenter, and jump2TeamDetail opens the team detail screen and closes this one.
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
import com.zenvavik.app.entities.InviteFriendsEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.IInviteFriendsView;
import com.zenvavik.app.presenter.InviteFriendsPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.ToastUtil;
import com.zenvavik.app.view.adapter.InviteFriendsAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;

import java.util.ArrayList;

public class InviteFriendsActivity extends BaseActivity implements IInviteFriendsView, View.OnClickListener
{
    @Bind(R.id.xrv_all_friends) XRecyclerView mXRecyclerView;
    @Bind(R.id.tv_activity_back) TextView tvBack;
    @Bind(R.id.tv_title_jump_white) TextView tvNext;
    @Bind(R.id.tv_invite_all) TextView tvInviteAll;


    InviteFriendsAdapter adapter;

    InviteFriendsPresenter presenter;
    String groupId;

    @Override
    protected void initialize()
    {
        groupId = getIntent().getStringExtra("groupId");
        // When jump is true the skip button is hidden; when it is false or missing, the button
        // shows 跳过.
        boolean isVisible = getIntent().getBooleanExtra("jump", false);

        // The back view also carries the page title.
        tvBack.setText("邀请好友");
        if (isVisible){
            tvNext.setVisibility(View.GONE);
        }else {
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setText("跳过");
        }

        // The presenter receives a group id only when the intent carried one.
        if (groupId != null){
            presenter.setGroupId(groupId);
        }
        viewSetOnClick();
        //加载数据
        presenter.loadData();
    }

    private void viewSetOnClick()
    {
        tvBack.setOnClickListener(this);
        tvInviteAll.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }


    @Override
    protected int setContentViewID()
    {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected Presenter createPresenter()
    {
        presenter = new InviteFriendsPresenter(this);
        return presenter;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_invite_all:
                presenter.inviteAllFriends();
                break;
            case R.id.tv_activity_back:
                exitActivity();
                break;
            case R.id.tv_title_jump_white://跳转到下一个界面“跳过”按钮的点击事件
                presenter.jump2TeamDetailUi();
                break;
        }
    }

    @Override
    public void stopLoad()
    {

    }

    /**
     * Creates the adapter that updateList and refreshListData use, so it must run before either of
     * them. Pull-to-refresh is turned off.
     */
    @Override
    public void initList(final ArrayList<InviteFriendsEntity> inviteFriendsEntities)
    {
        mXRecyclerView.setPullRefreshEnabled(false);

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.addItemDecoration(new RecyclerViewDivider4Vertical.Builder(this)
                .color(Color.parseColor("#FFC1C1C1"))
                .size(1)
                .build());

        adapter = new InviteFriendsAdapter(inviteFriendsEntities);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener()
        {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position)
            {
                // The click position is one ahead of the list index, so position 1 reads entity 0.
                // The handler reads the list captured here, not data later passed to setDatas.
                // Status no sends a single invite; any other status only shows an already-invited
                // toast.
                InviteFriendsEntity friendsEntity = inviteFriendsEntities.get(position-1);
                if ("no".equals(friendsEntity.status)){
                    presenter.inviteSingleFriends(friendsEntity.userId);
                }else {
                    ToastUtil.show("该好友已被邀请!");
                }
            }
        });
        mXRecyclerView.setAdapter(adapter);
    }

    @Override
    public void updateList(ArrayList<InviteFriendsEntity> inviteFriendsEntities)
    {
        adapter.setDatas(inviteFriendsEntities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int errorType, String title, int resId)
    {

    }

    @Override
    public void removeErrorView()
    {

    }

    @Override
    public void jump2TeamDetail()
    {
        Intent intent = new Intent(this, TeamDetailActivity.class);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
        // Closes this screen after starting team detail, so going back does not return here.
        exitActivity();
    }

    @Override
    public void refreshListData(ArrayList<InviteFriendsEntity> list)
    {
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }
}
