/*
 * Shows one group: a header with avatar, name, popularity and topic counts, a tag row, a follow
 * button and a description, above a topic list that loads more pages. initialize reads the current
 * user and the groupId extra, hands the id to the presenter and asks it for header and list data,
 * and the presenter reports back through the ITeamDetailView methods such as initHeadData,
 * initList, updateList and stopLoad. The fields entity and the int groupId are filled only by
 * initHeadData, so the follow, menu and navigation actions depend on the header having loaded. The
 * viewer's role as creator, follower or visitor picks which array the overflow menu shows, and
 * onItemClick turns the chosen position back into an action.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.inter.OnPopSpinerItemClickListener;
import com.zenvavik.app.inter.OnRecyclerViewItemClickListener;
import com.zenvavik.app.inter.view.ITeamDetailView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TeamListDetailPresenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.view.adapter.TeamDetaiLabAdapter;
import com.zenvavik.app.view.adapter.TeamDetailAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ZenvavikPopSpinerWindow;

import java.util.ArrayList;

public class TeamDetailActivity extends BaseActivity implements ITeamDetailView, View
        .OnClickListener, XRecyclerView.LoadingListener, OnPopSpinerItemClickListener {

    @Bind(R.id.tv_activity_team_detail_back)
    TextView tvBack;
    @Bind(R.id.ib_team_more)
    ImageButton ibMore;
    @Bind(R.id.ib_topic_release)
    ImageButton ibRelease;
    @Bind(R.id.xrv_team_detail)
    XRecyclerView mXRecyclerView;
    @Bind(R.id.sdv_team_avatar)
    ImageView sdvAvatar;
    @Bind(R.id.tv_team_name)
    TextView tvTeamName;
    @Bind(R.id.tv_sentiment_num)
    TextView tvSentimentNum;
    @Bind(R.id.tv_topic_num)
    TextView tvTopicNum;
    @Bind(R.id.tv_is_focus)
    TextView tvFucos;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.xrv_team_detail_lab)
    RecyclerView labXRV;
    @Bind(R.id.ib_show)
    ImageView ibShow;
    @Bind(R.id.iv_activity_team_detail_bg_show)
    ImageView ivShow;
    @Bind(R.id.rl_basic_info)
    RelativeLayout layout;

    /**
     * Header data from initHeadData, null until then. updateAttentionState, changeTeamDesc,
     * exitSuccChangeAttRelea and onItemClick read or write it with no null check.
     */
    TopicEntity entity;
    /**
     * Numeric group id taken from the header entity; it stays 0 until initHeadData runs, and every
     * outgoing Intent sends it as text through groupId + "".
     */
    int groupId;
    TeamDetailAdapter adapter;
    UserModel model;
    /**
     * The current user's id as text, for example 42 becomes "42", so each creator check is a
     * string equals against entity.creatorId.
     */
    String userId;
    TeamListDetailPresenter presenter;
    TeamDetaiLabAdapter teamDetaiLabAdapter;
    /**
     * Menu entries by role. memberItems is for followers who are not the creator, creatorItems for the
     * creator, and visitorItems for everyone else. onItemClick reads positions against whichever array was
     * shown.
     */
    String[] memberItems = {"邀请好友", "小组成员", "退出小组"};
    String[] creatorItems = {"邀请好友", "小组成员", "小组设置"};
    String[] visitorItems = {"小组成员"};

    @Override
    protected void initialize() {
        // This local String shadows the int field and only goes to the presenter; the field is set
        // later from the header entity.
        String groupId = getIntent().getStringExtra("groupId");
        model = new UserModel();
        UserEntity user = model.getUser();
        userId = user.id + "";
        viewSetOnClick();
        presenter.setValue(groupId);
        // The header request comes before the list request; the results reach this screen through
        // the view callbacks below.
        presenter.loadHeadData();
        presenter.loadData();
        getRootHeight();
    }

    /**
     * Waits for the header's first layout pass, then removes its own listener so it runs once, and
     * logs the measured width and height, which would both read 0 before layout.
     */
    private void getRootHeight() {
        ViewTreeObserver vto = layout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = layout.getWidth();
                int height = layout.getHeight();
                LogUtil.e("宽是   " + width + "   高是   " + height);
            }
        });
    }


    private void viewSetOnClick() {
        tvBack.setOnClickListener(this);
        ibMore.setOnClickListener(this);
        ibRelease.setOnClickListener(this);
        ibShow.setOnClickListener(this);
    }


    @Override
    protected int setContentViewID() {
        return R.layout.activity_team_detail;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new TeamListDetailPresenter(this);
        return presenter;
    }

    /**
     * groupId is sent as text, so it reads "0" if this runs before initHeadData.
     */
    @Override
    public void jump2addWork() {
        Intent intent = new Intent(this, AddWorkActivity.class);
        intent.putExtra("type", "topic");
        intent.putExtra("groupId", groupId + "");
        startActivity(intent);
    }

    @Override
    public void initHeadData(final TopicEntity topicEntity) {
        groupId = topicEntity.groupId;
        entity = topicEntity;
        Glide.with(this).load(topicEntity.imgSrc).asBitmap().fitCenter().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                    glideAnimation) {
                sdvAvatar.setImageBitmap(resource);
                int displayWidth = AppHelper.getDisplayWidth();
                presenter.setBgBitmap(resource, displayWidth);
            }
        });
        tvTeamName.setText(topicEntity.groupName);
        tvSentimentNum.setText("人气 " + topicEntity.attentionNum);
        tvTopicNum.setText("话题 " + topicEntity.topicNum);
        // The tag adapter is rebuilt from the lab string on each call, not updated in place.
        String[] strArray = StringUtil.getStrArray(topicEntity.lab);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labXRV.setLayoutManager(linearLayoutManager);
        teamDetaiLabAdapter = new TeamDetaiLabAdapter(strArray);
        labXRV.setAdapter(teamDetaiLabAdapter);
        String isAttention = topicEntity.isAttention;
        // Only exactly "yes" counts as following; null or any other value shows the enabled "+关注"
        // state and hides the release button.
        if ("yes".equals(isAttention)) {
            ibRelease.setVisibility(View.VISIBLE);
            tvFucos.setText("已关注");
            tvFucos.setTextColor(AppHelper.getColor(R.color.white));
            tvFucos.setEnabled(false);
        } else {
            ibRelease.setVisibility(View.GONE);
            tvFucos.setText("+关注");
            tvFucos.setTextColor(AppHelper.getColor(R.color.focus_on));
            tvFucos.setEnabled(true);
        }
        // The creator never sees the follow button, whatever isAttention holds.
        if (userId.equals(topicEntity.creatorId)) {
            tvFucos.setVisibility(View.GONE);
        }
        // Follow clicks are wired here and not in viewSetOnClick, so they only work once header
        // data is shown.
        tvFucos.setOnClickListener(this);
    }

    @Override
    public void updateAttentionState() {
        tvFucos.setText("已关注");
        tvFucos.setTextColor(getResources().getColor(R.color.white));
        entity.isAttention = "yes";
        tvFucos.setEnabled(false);
        ibRelease.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeTeamDesc(String desc) {
        entity.desc = desc;
        tvDesc.setText(entity.desc);
    }

    @Override
    public void jump2TopicDetail(String id) {
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topicId", id);
        startActivity(intent);
    }

    @Override
    public void hideDesView() {
        tvDesc.setVisibility(View.GONE);
        layout.getHeight();
    }

    @Override
    public void showDesView(String desc) {
        tvDesc.setVisibility(View.VISIBLE);
        tvDesc.setText(desc);
    }

    @Override
    public void exitSuccChangeAttRelea() {
        ibRelease.setVisibility(View.GONE);
        tvFucos.setText("+关注");
        tvFucos.setTextColor(AppHelper.getColor(R.color.focus_on));
        entity.isAttention = "no";
        tvFucos.setEnabled(true);
    }

    @Override
    public void updateIbShowState(boolean isBlack) {
        if (isBlack) {
            ibShow.setImageResource(R.drawable.btn_show_more);
        } else {
            ibShow.setImageResource(R.drawable.btn_show);
        }
    }

    @Override
    public void showBg(Bitmap bg) {
        ivShow.setImageBitmap(bg);
    }

    @Override
    public void initList(ArrayList<TopicEntity> mAllTopics) {
        // Pull-to-refresh is turned off, which is why onRefresh stays empty and only onLoadMore is
        // used; item clicks hand just the position to presenter.jump2Detail.
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setPullRefreshEnabled(false);
        adapter = new TeamDetailAdapter(mAllTopics);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewBaseHolder holder, int position) {
                presenter.jump2Detail(position);
            }
        });
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLoadingListener(this);
    }

    @Override
    public void updateList(ArrayList<TopicEntity> mAllTopics) {
        adapter.setDatas(mAllTopics);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int type, String msg, int icon) {

    }

    @Override
    public void removeErrorView() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void stopLoad() {
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_team_detail_back:
                exitActivity();
                break;
            case R.id.ib_team_more:
                // The menu depends on the team, so it waits for the header data.
                if (entity == null) {
                    break;
                }
                ZenvavikPopSpinerWindow window = new ZenvavikPopSpinerWindow(this);
                // A creator always gets creatorItems whatever isAttention holds. The follow state
                // decides the menu only for non-creators.
                if (("yes".equals(entity.isAttention)) && !(userId.equals(entity.creatorId))) {
                    window.setDatas(memberItems);
                } else if (userId.equals(entity.creatorId)) {
                    window.setDatas(creatorItems);
                } else {
                    window.setDatas(visitorItems);
                }
                // The activity itself receives the chosen position in onItemClick.
                window.setItemClickListener(this);
                window.show(ibMore);
                break;
            case R.id.ib_topic_release:
                presenter.addWork();
                break;
            case R.id.tv_is_focus:
                presenter.attention();
                break;
            case R.id.ib_show:
                // The description's current visibility, set by showDesView or hideDesView, is
                // handed to the presenter to decide the toggle.
                presenter.clickChangeShow(tvDesc.getVisibility());
                break;
        }

    }

    @Override
    public void onItemClick(int position) {
        switch (position) {
            // Position 0 is invite in memberItems and creatorItems but the member list in visitorItems. Here any
            // isAttention other than "no", including null, opens invite.
            case 0:
                // Non-members only see the member list entry at position 0
                if (userId.equals(entity.creatorId) || !"no".equals(entity.isAttention)) {
                    Intent inviIntent = new Intent(this, InviteFriendsActivity.class);
                    inviIntent.putExtra("groupId", groupId + "");
                    inviIntent.putExtra("jump", true);
                    startActivity(inviIntent);
                } else {
                    Intent intent = new Intent(this, TeamMemberActivity.class);
                    intent.putExtra("groupId", groupId + "");
                    startActivity(intent);
                }
                break;
            // Position 1 exists only in memberItems and creatorItems, and both put the member list
            // there, so no role check is needed.
            case 1:
                Intent intent = new Intent(this, TeamMemberActivity.class);
                intent.putExtra("groupId", groupId + "");
                startActivity(intent);
                break;
            // Position 2 exists only in memberItems and creatorItems. The creator opens settings with the
            // whole entity, and a follower leaves the group.
            case 2:
                if (userId.equals(entity.creatorId)) {
                    Intent teamSetIntent = new Intent(this, TeamSetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topicentity", entity);
                    teamSetIntent.putExtras(bundle);
                    // Request code 3 is the only case that onActivityResult handles.
                    startActivityForResult(teamSetIntent, 3);
                } else {
                    presenter.exitTeam();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (data != null && data.getData() != null) {
                    final Uri uri = data.getData();
                    sdvAvatar.setImageURI(uri);
                }
                break;
        }
    }
}
