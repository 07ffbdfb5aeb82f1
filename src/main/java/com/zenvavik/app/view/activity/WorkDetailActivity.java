/*
 * Shows one work's detail page: the id from "intent_tag_key_id" is handed to WorkDetailPresenter,
 * getWorkDetail is called, and the IWorkDetailView methods below update the screen when called.
 * The header view is inflated up front but only added to the XRecyclerView in
 * updateWorkHeaderView, and comments come through a WorkDetailAdapter created on the first
 * initCommentList. Clicks, scrolls, the comment radio group, share items and comment item clicks
 * are forwarded to the presenter. The presenter's bottom-menu flags are kept in step with the
 * comment bar's slide animations. Focus on the comment box drives the soft keyboard and clears the
 * reply id.
 */
package com.zenvavik.app.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.ApproveUserEntity;
import com.zenvavik.app.entities.AuthorEntity;
import com.zenvavik.app.entities.ImageListEntity;
import com.zenvavik.app.entities.ShareEntity;
import com.zenvavik.app.entities.WorkDetailEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemTypeClickListener;
import com.zenvavik.app.inter.OnShareItemClickListener;
import com.zenvavik.app.inter.view.IWorkDetailView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.WorkDetailPresenter;
import com.zenvavik.app.respone.CommentResponse;
import com.zenvavik.app.shareSDK.onekeyshare.OnekeyShare;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.DateUtil;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.view.adapter.TeamDetaiLabAdapter;
import com.zenvavik.app.view.adapter.WorkDetailAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;
import com.zenvavik.app.view.widget.GlideCircleTransform;
import com.zenvavik.app.view.widget.NoGTWidthTransform;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;
import com.zenvavik.app.view.widget.ZenvavikShareDialog;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

/**
 * 作品详情：作者、作品内容和图片、赞过的人、热门/最新评论。头部布局在作品信息到达后才加入列表，
 * 底部评论栏随列表滑动收起和弹出。作品id由 "intent_tag_key_id" 传入。
 */
public class WorkDetailActivity extends BaseActivity implements IWorkDetailView,
        View.OnClickListener, XRecyclerView.LoadingListener, OnShareItemClickListener,
        View.OnFocusChangeListener, OnRecyclerViewItemTypeClickListener {

    /** 头部最多显示的赞过的人的头像数 */
    private static final int MAX_APPROVE_ICONS = 8;

    @Bind(R.id.tv_activity_work_detail_back)
    TextView tvBack;
    @Bind(R.id.tv_activity_work_detail_more)
    TextView tvMore;
    @Bind(R.id.xrv_work_detail)
    XRecyclerView mXRecyclerView;
    @Bind(R.id.work_detail_error_view)
    ErrorView errorView;
    @Bind(R.id.ll_work_detail_comment)
    LinearLayout llComment;
    @Bind(R.id.et_work_detail_comment_content)
    EditText etCommentContent;
    @Bind(R.id.btn_work_detail_send)
    Button btnSend;
    @Bind(R.id.tv_work_detail_praise)
    TextView tvPraise;

    /**
     * Assigned in createPresenter; initialize and initBottomMenu call it, so it must be set before
     * they run.
     */
    WorkDetailPresenter presenter;
    /**
     * Inflated once in initHeadView and attached to the list only when updateWorkHeaderView runs.
     */
    View head;
    ImageView ivAvatar;
    TextView tvNickname;
    TextView tvAuthorInfo;
    ImageButton ibFocus;
    TextView tvTitle;
    TextView tvContent;
    RecyclerView rvLab;
    TextView tvTime;
    LinearLayout llImgs;
    TextView tvFlow;
    TextView tvComments;
    LinearLayout llApprove;
    LinearLayout llApproveIcons;
    RadioGroup rgComment;
    WorkDetailAdapter adapter;
    InputMethodManager inputMethodManager;
    /**
     * Grows with every updateImages call; each image's click index points into this list.
     */
    ArrayList<PhotoInfo> photos = new ArrayList<>();
    /**
     * Set only through updateCollectWithBoolean and read by showShareWindow to label the collect
     * button.
     */
    boolean isCollect;

    @Override
    protected void initialize() {
        String workId = getIntent().getStringExtra("intent_tag_key_id");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The order matters: viewSetOnClick attaches listeners to header views, so initHeadView
        // must run first or those fields would still be null.
        initXRecyclerView();
        initHeadView();
        viewSetOnClick();
        // The id is stored in the presenter before the detail request is made.
        presenter.setWorkId(workId);
        presenter.getWorkDetail();
    }

    private void initXRecyclerView() {
        mXRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        initBottomMenu();
    }

    private void initBottomMenu() {
        // Starts with the bar counted as shown and not moving; the two animation listeners below
        // keep these flags up to date.
        presenter.setIsBottomMenuShow(true);
        presenter.setIsBottomMenuScroll(false);
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each vertical scroll delta goes to the presenter; positive dy means the list
                // moved up.
                presenter.isShowBottomMenuWithScroll(dy);
            }
        });
    }

    private void initHeadView() {
        // Views are looked up in head, not the activity layout, because head is not attached to
        // any window yet.
        head = AppHelper.inflateView(R.layout.header_work_detail);
        ivAvatar = (ImageView) head.findViewById(R.id.iv_header_work_detail_avatar);
        tvNickname = (TextView) head.findViewById(R.id.tv_header_work_detail_nickname);
        tvAuthorInfo = (TextView) head.findViewById(R.id.tv_header_work_detail_author_info);
        ibFocus = (ImageButton) head.findViewById(R.id.ib_header_work_detail_focus);
        tvTitle = (TextView) head.findViewById(R.id.tv_header_work_detail_title);
        tvContent = (TextView) head.findViewById(R.id.tv_header_work_detail_content);
        rvLab = (RecyclerView) head.findViewById(R.id.rv_header_work_detail_lab);
        tvTime = (TextView) head.findViewById(R.id.tv_header_work_detail_time);
        llImgs = (LinearLayout) head.findViewById(R.id.ll_header_work_detail_imgs);
        tvFlow = (TextView) head.findViewById(R.id.tv_header_work_detail_flow);
        tvComments = (TextView) head.findViewById(R.id.tv_header_work_detail_comments);
        llApprove = (LinearLayout) head.findViewById(R.id.ll_header_work_detail_approve);
        llApproveIcons = (LinearLayout) head.findViewById(R.id.ll_header_work_detail_approve_icons);
        rgComment = (RadioGroup) head.findViewById(R.id.rg_header_work_detail);
    }

    private void viewSetOnClick() {
        tvBack.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        tvPraise.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        tvNickname.setOnClickListener(this);
        ibFocus.setOnClickListener(this);
        llApprove.setOnClickListener(this);
        etCommentContent.setOnFocusChangeListener(this);
        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                presenter.clickComplete(checkedId);
            }
        });
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_work_detail;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new WorkDetailPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_work_detail_back:
                exitActivity();
                break;
            case R.id.tv_activity_work_detail_more:
                presenter.clickShare();
                break;
            case R.id.btn_work_detail_send:
                // The comment text is trimmed before it reaches the presenter.
                presenter.clickSend(etCommentContent.getText().toString().trim());
                break;
            case R.id.tv_work_detail_praise:
                presenter.praiseWork();
                break;
            case R.id.iv_header_work_detail_avatar:
            // Avatar and nickname share one action, opening the author's user center.
            case R.id.tv_header_work_detail_nickname:
                presenter.jump2UserInfoCenter();
                break;
            case R.id.ib_header_work_detail_focus:
                presenter.clickAttention();
                break;
            case R.id.ll_header_work_detail_approve:
                presenter.clickApproveUser();
                break;
        }
    }

    @Override
    public void updateWorkHeaderView(WorkDetailEntity work) {
        // Adds the header the first time work data is shown, so the page has no header until then.
        mXRecyclerView.addHeaderView(head);
        AuthorEntity author = work.authorEntity;
        tvNickname.setText(author.nickName);
        // Missing location or job become empty strings so the text never shows "null"; example:
        // location null, job "设计师" gives " 设计师".
        String location = author.location == null ? "" : author.location;
        String job = author.job == null ? "" : author.job;
        tvAuthorInfo.setText(location + " " + job);
        Glide.with(this).load(author.icon)
                .placeholder(R.drawable.list_icon_user)
                .error(R.drawable.list_icon_user)
                .transform(new GlideCircleTransform(this))
                .into(ivAvatar);
        tvTitle.setText(work.title);
        tvContent.setText(work.content);
        // 标签与小组详情页的标签一样，横向一行
        LinearLayoutManager labManager = new LinearLayoutManager(this);
        labManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLab.setLayoutManager(labManager);
        // Labels come from splitting work.lab with StringUtil.getStrArray.
        rvLab.setAdapter(new TeamDetaiLabAdapter(StringUtil.getStrArray(work.lab)));
        tvTime.setText(DateUtil.getTime(work.addTime));
    }

    @Override
    public void isPraiseCanClick(boolean canClick) {
        tvPraise.setEnabled(canClick);
    }

    @Override
    public void isApproveUserCanClick(boolean canClick) {
        llApprove.setEnabled(canClick);
    }

    /**
     * 作品不存在：不能再分享，也不能评论
     */
    @Override
    public void ibShareCanClick() {
        tvMore.setEnabled(false);
        llComment.setVisibility(View.GONE);
    }

    @Override
    public void initCommentList(CommentResponse mCommentResponse, String commentType) {
        // The first call creates the adapter and hooks up refresh/load-more and item clicks; later
        // calls only swap in the new data and type.
        if (adapter == null) {
            adapter = new WorkDetailAdapter();
            mXRecyclerView.setLoadingListener(this);
            adapter.setEntity(mCommentResponse);
            adapter.setType(commentType);
            mXRecyclerView.setAdapter(adapter);
            adapter.setItemClickListener(this);
        } else {
            adapter.setEntity(mCommentResponse);
            adapter.setType(commentType);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Expects initCommentList to have created the adapter first, since adapter is used without a
     * null check.
     */
    @Override
    public void updateCommentList(CommentResponse mCommentResponse, String type) {
        adapter.setEntity(mCommentResponse);
        adapter.setType(type);
        adapter.notifyDataSetChanged();
    }

    /**
     * 头部显示赞过的人的头像，最多 MAX_APPROVE_ICONS 个，全部名单在点击后打开
     */
    @Override
    public void updateApproveUser(ArrayList<ApproveUserEntity> approveUsers) {
        // Clears old icons first, so repeated calls replace rather than append.
        llApproveIcons.removeAllViews();
        // Icons are 32dp square with a 4dp gap; example: 12 users give 8 icons, 3 users give 3.
        int size = AppHelper.dip2px(32);
        int margin = AppHelper.dip2px(4);
        for (int i = 0; i < approveUsers.size() && i < MAX_APPROVE_ICONS; i++) {
            ImageView icon = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = margin;
            icon.setLayoutParams(params);
            Glide.with(this).load(approveUsers.get(i).icon)
                    .placeholder(R.drawable.list_icon_user)
                    .error(R.drawable.list_icon_user)
                    .transform(new GlideCircleTransform(this))
                    .into(icon);
            llApproveIcons.addView(icon);
        }
    }

    @Override
    public void initisAttentionState(boolean isAttention) {
        // Initial and later attention state use the same drawable switch.
        updateAttentionState(isAttention);
    }

    @Override
    public void updateAttentionState(boolean isAttention) {
        ibFocus.setBackgroundResource(isAttention ? R.drawable.title_btn_topic_follow
                : R.drawable.title_btn_no_follow);
    }

    @Override
    public void isShowNoDataView(boolean show) {
        if (show) {
            errorView.showErrorView(ErrorView.ERROR_TYPE_NO_DATA);
        } else {
            errorView.removeErrorView();
        }
    }

    @Override
    public void checkHot() {
        // Checking the hot button fires the group's listener, which hands the id to
        // presenter.clickComplete when the checked id changes.
        rgComment.check(R.id.rb_header_hot);
    }

    @Override
    public void removeErroView() {
        errorView.removeErrorView();
    }

    /**
     * 收起键盘后再清除焦点，清除焦点会让 onFocusChange 把回复的评论id清空
     */
    @Override
    public void resetEditText(String hint) {
        // hideKeyboard takes its window token from getCurrentFocus(), so it runs while the box
        // still holds focus.
        hideKeyboard();
        etCommentContent.clearFocus();
        etCommentContent.setHint(hint);
        etCommentContent.setText("");
    }

    @Override
    public void updateComment(String commentCount) {
        tvComments.setText("评论 " + commentCount);
    }

    @Override
    public void upInput(String hint) {
        // Requesting focus also triggers onFocusChange, which opens the keyboard; the bar is slid
        // in so the box is visible.
        etCommentContent.requestFocus();
        etCommentContent.setHint(hint);
        showBottomMenu();
        upKeyboad();
    }

    @Override
    public void updateFlow(String flowCount) {
        tvFlow.setText("浏览 " + flowCount);
    }

    /**
     * 作者本人看到的是删除，其他人看到的是举报
     */
    @Override
    public void showShareWindow(int authorId, long uid) {
        ZenvavikShareDialog dialog = new ZenvavikShareDialog(this);
        // The int authorId is widened to long for the comparison; example: authorId 5 and uid 5
        // give "删除".
        dialog.btnReport.setText(authorId == uid ? "删除" : "举报");
        dialog.btnCollect.setText(isCollect ? "取消收藏" : "收藏");
        dialog.showDialog();
        // Item clicks in the dialog come back through onShareItemClick.
        dialog.setListener(this);
    }

    @Override
    public void showShareItem(ShareEntity shareEntity) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareEntity.title);
        oks.setText(shareEntity.content);
        oks.setImageUrl(shareEntity.icon);
        oks.setTitleUrl(shareEntity.url);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // A platform is passed on only when the entity names one.
        if (shareEntity.platform != null) {
            oks.setPlatform(shareEntity.platform);
        }
        oks.show(WorkDetailActivity.this);
    }

    @Override
    public void jump2UserCenter(String uid) {
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.putExtra("intent_tag_uid", uid);
        startActivity(intent);
    }

    /**
     * 打开赞过的人列表，参数按 WorkDetailPresenter.clickApproveUser 传入的顺序：用户id、作品id、类型
     */
    @Override
    public void jump2ApproveUserView(String uid, String keyId, String type) {
        Intent intent = new Intent(this, ApproveUserListActivity.class);
        intent.putExtra("intent_tag_uid", uid);
        intent.putExtra("intent_tag_key_id", keyId);
        intent.putExtra("intent_tag_type", type);
        startActivity(intent);
    }

    @Override
    public void hideAttention() {
        ibFocus.setVisibility(View.GONE);
    }

    @Override
    public void showBottomMenu() {
        // Slides the bar back to its resting position over 200 ms; the scroll flag is true while
        // it moves, and at the end the bar counts as shown.
        ViewPropertyAnimator.animate(llComment).translationY(0).setDuration(200).setListener(
                new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                presenter.setIsBottomMenuScroll(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                presenter.setIsBottomMenuShow(true);
                presenter.setIsBottomMenuScroll(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    @Override
    public void hideBottomMenu() {
        // Moves the bar down by its own height over 200 ms so it leaves the screen; at the end the
        // presenter counts it as hidden.
        ViewPropertyAnimator.animate(llComment).translationY(llComment.getHeight()).setDuration(200)
                .setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                presenter.setIsBottomMenuScroll(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                presenter.setIsBottomMenuShow(false);
                presenter.setIsBottomMenuScroll(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    @Override
    public void updatePrise(String praiseCount) {
        tvPraise.setText("赞 " + praiseCount);
    }

    @Override
    public void showDeleteWorkDialog() {
        ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(this).builder();
        dialog.setMsg(AppHelper.getString(R.string.delete_dialog_title));
        dialog.setYesButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button calls deleteWork; cancel just closes the dialog.
                presenter.deleteWork();
            }
        });
        dialog.setNoButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    /**
     * 图片依次加在头部；点击图片在图片浏览页从这张开始看
     */
    @Override
    public void updateImages(ArrayList<ImageListEntity> images) {
        for (ImageListEntity entity : images) {
            // Captured before the add, so it is this photo's index. Example: with 2 photos already
            // held, three new images get 2, 3 and 4.
            final int position = photos.size();
            photos.add(new PhotoInfo(entity.path));
            ImageView imageView = getImageView(entity.path);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBrowsePhotoView(position);
                }
            });
            // Images are appended; earlier images stay in llImgs.
            llImgs.addView(imageView);
        }
    }

    private ImageView getImageView(String path) {
        ImageView view = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = AppHelper.dip2px(6);
        view.setLayoutParams(layoutParams);

        Glide.with(this).load(path)
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.loading_img)
                .transform(new NoGTWidthTransform(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        return view;
    }

    private void openBrowsePhotoView(int position) {
        Intent intent = new Intent(this, BrowsePhotoActivity.class);
        intent.putExtra("intent_selected_photo", position);
        // The whole photo list and the clicked index go to the browser, so it can page through all
        // of them.
        intent.putExtra("intent_all_photo", photos);
        startActivity(intent);
    }

    @Override
    public void stopLoad() {
        // Ends both indicators, because the same call follows either a refresh or a load-more.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void showErrorView(String title, int resId, int errorType) {
        errorView.setTitle(title);
        errorView.setImage(resId);
        errorView.showErrorView(errorType);
    }

    @Override
    public void canLoadMore() {
        // Only enables load-more; nothing here turns it off again.
        mXRecyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    public void updateCollectWithBoolean(boolean isCollect) {
        this.isCollect = isCollect;
    }

    @Override
    public void updatePriseWithBoolean(boolean isPrise) {
        int textColor = isPrise ? AppHelper.getColor(R.color.blue_bg)
                : AppHelper.getColor(R.color.production_praise_no);
        Drawable drawUp = isPrise ? AppHelper.getDrawable(R.drawable.list_buttom_up_hig)
                : AppHelper.getDrawable(R.drawable.list_buttom_up_nor);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first or the
        // icon would have no size.
        drawUp.setBounds(0, 0, drawUp.getMinimumWidth(), drawUp.getMinimumHeight());
        tvPraise.setTextColor(textColor);
        tvPraise.setCompoundDrawables(drawUp, null, null, null);
    }

    @Override
    public void showFunctionUndevelopDialog() {
        ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(this).builder();
        dialog.setMsg(AppHelper.getString(R.string.function_undevelop_hint));
        dialog.setYesButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    @Override
    public void copyUrl(String url) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("url", url);
        clipboard.setPrimaryClip(clip);
        // handleErrorMsg is used here to show the success message.
        handleErrorMsg("复制链接成功");
    }

    @Override
    public void onRefresh() {
        presenter.refreshList();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreList();
    }

    @Override
    public void onShareItemClick(int item) {
        presenter.clickShareItem(item);
    }

    @Override
    public void onItemClick(RecyclerViewBaseHolder holder, int type, int position) {
        // The holder is not used; only the item type and position reach the presenter.
        presenter.clickCommentItem(type, position);
    }

    /**
     * 评论框失去焦点时收起键盘，并清空要回复的评论id
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.et_work_detail_comment_content) {
            if (hasFocus) {
                // Gaining focus opens the keyboard for the comment box.
                upKeyboad();
            } else {
                hideKeyboard();
                presenter.setCommentID("");
            }
        }
    }

    protected void hideKeyboard() {
        // Nothing is hidden when the window's soft input mode is already STATE_HIDDEN or no view
        // has focus, since the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示软键盘
     */
    protected void upKeyboad() {
        // Flag 0 asks for the keyboard without the implicit or forced options.
        inputMethodManager.showSoftInput(etCommentContent, 0);
    }
}
