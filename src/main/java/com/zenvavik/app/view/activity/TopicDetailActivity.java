/*
 * Shows one topic, with a header holding the author, title, text, images and follow button, a
 * comment list in an XRecyclerView and a bottom comment bar, plus share and confirm dialogs.
 * initialize reads the topic id from the intent, builds the list and header, attaches listeners,
 * then hands the id to TopicDetailPresenter and asks it for the detail. The presenter calls back
 * through the ITopicDetailView methods here to fill the header, list, counters and dialogs. Every
 * user event (clicks, scrolls, tab changes, item clicks, share picks, focus) is forwarded to the
 * presenter. The presenter holds the bottom bar's shown and animating flags, and the animation
 * listeners here set them.
 */
package com.zenvavik.app.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gg.collectionwidget.CustomRadioGroup;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.ImageListEntity;
import com.zenvavik.app.entities.ShareEntity;
import com.zenvavik.app.entities.TopicDetailEntity;
import com.zenvavik.app.inter.OnRecyclerViewItemTypeClickListener;
import com.zenvavik.app.inter.OnShareItemClickListener;
import com.zenvavik.app.inter.view.ITopicDetailView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TopicDetailPresenter;
import com.zenvavik.app.respone.CommentResponse;
import com.zenvavik.app.shareSDK.onekeyshare.OnekeyShare;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.adapter.WorkDetailAdapter;
import com.zenvavik.app.view.holder.RecyclerViewBaseHolder;
import com.zenvavik.app.view.widget.ErrorView;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;
import com.zenvavik.app.view.widget.ZenvavikShareDialog;
import com.zenvavik.app.view.widget.NoGTWidthTransform;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

public class TopicDetailActivity extends BaseActivity implements ITopicDetailView,
        View.OnClickListener, XRecyclerView.LoadingListener, OnShareItemClickListener,
        View.OnFocusChangeListener, OnRecyclerViewItemTypeClickListener {


    @Bind(R.id.tv_activity_topic_detail_back)
    TextView tvBack;
    @Bind(R.id.tv_topic_detail_follow_num)
    TextView tvFollowNum;
    @Bind(R.id.tv_topic_detail_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.tv_topic_detail_browse_num)
    TextView tvBrowseNum;
    @Bind(R.id.ib_more)
    ImageView ibMore;
    @Bind(R.id.rl_topic_detail_comment)
    RelativeLayout rlComment;
    @Bind(R.id.btn_topic_detail_send)
    Button btnSend;
    @Bind(R.id.et_topic_detail_comment_content)
    EditText etCommentContent;
    @Bind(R.id.xrv_topic_detail)
    XRecyclerView mXRecyclerView;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    @Bind(R.id.topic_detail_error_view)
    ErrorView errorView;

    /**
     * Assigned only in createPresenter. initialize and every listener use it, so createPresenter
     * must have run before initialize.
     */
    TopicDetailPresenter presenter;
    /**
     * Inflated once in initHeadView. The fields below cache its child views, and it is placed in
     * the list only when initTopicHeaderView runs.
     */
    View head;
    TextView tvAuthorName;
    TextView tvTopicTitle;
    ImageButton ibFocus;
    TextView tvTopicContent;
    LinearLayout llTopicImgs;
    /**
     * Set in initTopicHeaderView. AttentiOnclickListener reads it in its constructor, so it must
     * be non-null before that listener is built.
     */
    TopicDetailEntity topicDetailEntity;
    /**
     * Stays null until the first initCommentsList call creates it. updateCommentsList relies on
     * that call having happened.
     */
    WorkDetailAdapter adapter;
    CustomRadioGroup crg;
    TextView tvComments;
    InputMethodManager inputMethodManager;


    @Override
    protected void initialize() {
        // The value is null if the intent has no "topicId" extra, and it is passed on unchanged.
        String topicId = getIntent().getStringExtra("topicId");
        inputMethodManager = (InputMethodManager)this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        initXRecyclerView();
        // initHeadView must run before viewSetOnClick, because crg is a header child and is still
        // null until the header is inflated.
        initHeadView();
        viewSetOnClick();
        presenter.setTopicId(topicId);
        // The id has to be set first, because getTopicDetail is called without arguments.
        presenter.getTopicDetail();
    }

    private void initXRecyclerView() {
        mXRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);

        initBottomMenu();
    }

    private void initBottomMenu() {
        // Starting state: the bar is visible and not animating. The scroll listener below reports
        // every vertical delta to the presenter, which decides whether to call hideBottomMenu or
        // showBottomMenu.
        presenter.setIsBottomMenuShow(true);
        presenter.setIsBottomMenuScroll(false);
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the vertical scroll amount since the last callback, positive when
                // scrolling toward the end of the list.
                presenter.isShowBottomMenuWithScroll(dy);
            }
        });
    }

    private void initHeadView() {
        head = AppHelper.inflateView(R.layout.header_topic_detail);
        tvAuthorName = (TextView) head.findViewById(R.id.tv_topic_detail_author_name);
        tvTopicTitle = (TextView) head.findViewById(R.id.tv_topic_title);
        ibFocus = (ImageButton) head.findViewById(R.id.ib_focus);
        tvTopicContent = (TextView) head.findViewById(R.id.tv_topic_content);
        llTopicImgs = (LinearLayout) head.findViewById(R.id.ll_topic_img_group);
        tvComments = (TextView) head.findViewById(R.id.tv_comments_num);
        crg = (CustomRadioGroup) head.findViewById(R.id.crg_header_topdetail);
    }

    private void viewSetOnClick() {
        tvBack.setOnClickListener(this);
        ibMore.setOnClickListener(this);
        rlComment.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        etCommentContent.setOnFocusChangeListener(this);
        // The checked radio id is forwarded unchanged, and the presenter maps it to a comment
        // ordering.
        crg.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
                presenter.checkComment(checkedId);
            }
        });
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected Presenter createPresenter() {
        // Stores the new presenter in the field and also returns it, so both the base class and
        // this activity use the same instance.
        return presenter = new TopicDetailPresenter(this);
    }

    @Override
    public void initTopicHeaderView(TopicDetailEntity entity) {
        this.topicDetailEntity = entity;
        // Attaches the header inflated in initHeadView, so the header becomes visible only once
        // the detail has arrived.
        mXRecyclerView.addHeaderView(head);
        String isAttention = topicDetailEntity.isAttention;
        tvAuthorName.setText(entity.nickName);
        tvTopicTitle.setText(entity.title);
        tvTopicContent.setText(entity.content);

        // Only the exact string "no" shows the not-followed image. Any other value, including
        // null, shows the followed image.
        if ("no".equals(isAttention)) {
            ibFocus.setBackgroundResource(R.drawable.title_btn_no_follow);
        } else {
            ibFocus.setBackgroundResource(R.drawable.title_btn_topic_follow);
        }
        // A new listener is made on each call and copies the entity's current isAttention at that
        // moment.
        ibFocus.setOnClickListener(new AttentiOnclickListener());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_topic_detail_back:
                exitActivity();
                break;
            case R.id.ib_more:
                presenter.showShareWindow();
                break;
            case R.id.btn_topic_detail_send:
                // Trims before sending, so "  nice  " is sent as "nice" and a blank field is sent
                // as "".
                String content = etCommentContent.getText().toString().trim();
                presenter.topicComment(content);
                break;
        }
    }

    @Override
    public void updateBrowse(String browses) {
        tvBrowseNum.setText(browses);
    }

    @Override
    public void updateComment(String comments) {
        tvCommentNum.setText(comments);
        // The header shows the count with a suffix, so "12" appears as "12评论", while the bottom
        // bar shows the bare "12".
        tvComments.setText(comments + "评论");
    }

    @Override
    public void updateShare(String shares) {
        tvFollowNum.setText(shares);
    }

    @Override
    public void hideBottomMenu() {
        // Slides the bar down by its own height over 200 ms, so a 120 px bar ends 120 px lower,
        // fully below its resting place. The animating flag is set at start, and at the end the
        // bar is marked hidden and the animating flag is cleared.
        ViewPropertyAnimator.animate(rlComment).translationY(rlComment.getHeight()).setDuration(200)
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
    public void showBottomMenu() {
        // A translation of 0 returns the bar to its laid-out position, and the end callback marks
        // it shown again.
        ViewPropertyAnimator.animate(rlComment).translationY(0).setDuration(200).setListener(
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
    public void updateImages(ArrayList<ImageListEntity> imgs) {
        // Appends one ImageView per entry to the header's image row. Existing children are kept,
        // so a second call adds a second set.
        for (ImageListEntity entity : imgs) {
            ImageView draweeView = getImageView(entity.path);
            llTopicImgs.addView(draweeView);
        }
    }

    /**
     * Builds a centred, wrap-content image and starts an asynchronous Glide load into it.
     * loading_img is shown while the image loads and again if the load fails. Glide's ALL disk
     * strategy caches both the source and the transformed result.
     */
    private ImageView getImageView(String path) {
        ImageView view = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);

        // Glide.with(this) ties the request to this activity's lifecycle, so loads pause or stop
        // along with it.
        Glide.with(this).load(path)
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.loading_img)
                .transform(new NoGTWidthTransform(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
        return view;
    }

    @Override
    public void updateCommentsList(CommentResponse entity, String type) {
        // Assumes the adapter already exists. Calling this before initCommentsList would
        // dereference a null adapter.
        adapter.setEntity(entity);
        adapter.setType(type);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initCommentsList(CommentResponse entity, String type) {
        // The first call creates the adapter, attaches it and registers this activity for refresh,
        // load-more and item clicks. Later calls only swap in the new data and type, then redraw.
        if (adapter == null) {
            adapter = new WorkDetailAdapter();
            mXRecyclerView.setLoadingListener(this);
            adapter.setEntity(entity);
            adapter.setType(type);
            mXRecyclerView.setAdapter(adapter);
            adapter.setItemClickListener(this);
        } else {
            adapter.setEntity(entity);
            adapter.setType(type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        presenter.refreshList();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void stopLoad() {
        // Both completions are signalled because the same callback ends either a pull-to-refresh
        // or a load-more.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void showShareWindow(String author, String uid) {
        ZenvavikShareDialog dialog = new ZenvavikShareDialog(this);
        // The button reads "删除" when author equals uid, otherwise "举报". If either value is null,
        // the label is left as the dialog sets it. The collect button is always hidden.
        if (author != null && uid != null)
            dialog.btnReport.setText(author.equals(uid) ? "删除" : "举报");
        dialog.btnCollect.setVisibility(View.GONE);
        dialog.showDialog();
        dialog.setListener(this);
    }

    @Override
    public void updateAttentionState(int type) {
        // A type of 0 shows the not-followed image, and any other value shows the followed image.
        if (type == 0) {
            ibFocus.setBackgroundResource(R.drawable.title_btn_no_follow);
        } else {
            ibFocus.setBackgroundResource(R.drawable.title_btn_topic_follow);
        }
    }

    @Override
    public void resetCommentEdittext(String hint) {
        // The keyboard is hidden before focus is cleared because hideKeyboard needs the focused
        // view's window token. Clearing focus then fires onFocusChange with false, which also
        // resets the presenter's comment id.
        hideKeyboard();
        etCommentContent.clearFocus();
        etCommentContent.setHint(hint);
        etCommentContent.setText("");
    }

    @Override
    public void upInput(String hint) {
        // Requesting focus fires onFocusChange with true, which already shows the keyboard.
        // showBottomMenu brings the bar back if scrolling had hidden it.
        etCommentContent.requestFocus();
        etCommentContent.setHint(hint);
        showBottomMenu();
        upKeyboad();
    }

    @Override
    public void showShareItem(ShareEntity msg) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(msg.title);
        oks.setText(msg.content);
        oks.setImageUrl(msg.icon);
        oks.setTitleUrl(msg.url);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // A platform is set only when the entity names one.
        if (msg.platform != null) {
            oks.setPlatform(msg.platform);
        }
        oks.show(TopicDetailActivity.this);
    }

    @Override
    public void showReportDialog() {
        // Shows the function_undevelop_hint message. Its confirm handler does nothing, so no
        // action follows the report.
        ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(this).builder();
        dialog.setMsg(AppHelper.getString(R.string.function_undevelop_hint));
        dialog.setYesButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
        dialog.show();
    }

    @Override
    public void showDeleteTopicDialog() {
        ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(this).builder();
        dialog.setMsg(AppHelper.getString(R.string.delete_dialog_title));
        // Only the confirm button deletes, through the presenter. Cancel runs no code.
        dialog.setYesButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteTopic();
            }
        });
        dialog.setNoButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    @Override
    public void showErrorView(String tip, int imgRes, int errorType) {
        errorView.setTitle(tip);
        errorView.setImage(imgRes);
        errorView.showErrorView(errorType);
    }

    @Override
    public void removeErrorView() {
        errorView.removeErrorView();
    }

    @Override
    public void ibShareCanClick() {
        // Disables the more button and removes the comment bar entirely, not just by translating
        // it off screen.
        ibMore.setEnabled(false);
        rlComment.setVisibility(View.GONE);
    }

    @Override
    public void checkHot() {
        // Selects the hot tab in the header's radio group.
        crg.check(R.id.rb_header_hot_top);
    }

    @Override
    public void copyUri(String uri) {
        // Puts the uri on the clipboard as plain text labelled "url", then reports success through
        // handleErrorMsg.
        ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("url", uri);
        clipboard.setPrimaryClip(clip);
        handleErrorMsg("复制链接成功");
    }

    @Override
    public void onShareItemClick(int item) {
        presenter.onClickShareItem(item);
    }

    @Override
    public void onFocusChange(View v, boolean b) {
        int id = v.getId();
        // Only the comment field is handled. Gaining focus shows the keyboard, and losing it hides
        // the keyboard and clears the presenter's comment id.
        if (id == R.id.et_topic_detail_comment_content) {
            if (b) {
                upKeyboad();
            } else {
                hideKeyboard();
                presenter.setCommentId("");
            }
        }
    }

    @Override
    public void onItemClick(RecyclerViewBaseHolder item, int type, int position) {
        // Forwards the clicked item's type and position. The holder is not used.
        presenter.clickCommentList(type, position);
    }

    protected void hideKeyboard() {
        // Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN, and also when
        // no view has focus, since the focused view's token is needed.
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
        // Shows, never toggles: the focus change and upInput both call this, and the second call
        // must not hide the keyboard again.
        inputMethodManager.showSoftInput(etCommentContent, 0);
    }




    /**
     * Keeps its own copy of the follow state, taken from the entity when it is built, and flips
     * that copy on every click. For example, starting from "no", a click sends "confirm" and the
     * copy becomes "yes", and the next click sends "cancel". updateAttentionState changes only the
     * image, not this copy.
     */
    class AttentiOnclickListener implements View.OnClickListener {

        String isAttention;

        public AttentiOnclickListener() {
            isAttention = topicDetailEntity.isAttention;
        }

        @Override
        public void onClick(View v) {
            String categroy;
            if ("no".equals(isAttention)) {
                categroy = "confirm";
                isAttention = "yes";
            } else {
                categroy = "cancel";
                isAttention = "no";
            }
            presenter.attention(categroy);
        }
    }

}
