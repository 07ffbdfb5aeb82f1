/*
 * Shows one user's home page: the profile header, the counts, a follow status bar and three paged
 * tabs of works, topics and shares. initialize reads the user id from the intent, asks the
 * presenter to load, then builds the tabs and attaches listeners. The presenter calls back through
 * the IHomePageView methods to fill the header, update the follow bar and open other screens. One
 * shared click listener forwards taps to the presenter, the radio group switches ViewPager pages,
 * and a page-change listener slides an underline beneath the radio buttons as pages scroll.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.gg.collectionwidget.CircleImageView;
import com.gg.collectionwidget.CustomRadioGroup;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.SpaceInfoEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.inter.view.IHomePageView;
import com.zenvavik.app.presenter.HomePagePresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.ToastUtil;
import com.zenvavik.app.view.adapter.HomePagePagerAdapter;
import com.zenvavik.app.view.fragment.BaseFragment;
import com.zenvavik.app.view.fragment.ShareFragment;
import com.zenvavik.app.view.fragment.TopicFragment;
import com.zenvavik.app.view.fragment.WorksFragment;
import com.zenvavik.app.view.widget.GlideCircleTransform;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;

import java.util.ArrayList;

public class HomePageActivity extends BaseActivity implements IHomePageView {

    @Bind(R.id.iv_activity_homepage_back) ImageView ivBack;
    @Bind(R.id.tv_activity_homepage_name) TextView tvName;
    @Bind(R.id.tv_activity_homepage_introduce) TextView tvIntroduce;
    @Bind(R.id.tv_activity_homepage_flows) TextView tvFlows;
    @Bind(R.id.tv_activity_homepage_fans) TextView tvFans;
    @Bind(R.id.tv_activity_homepage_attention) TextView tvAttention;
    @Bind(R.id.rb_activity_homepage_works) RadioButton rbWorks;
    @Bind(R.id.rb_activity_homepage_topic) RadioButton rbTopic;
    @Bind(R.id.rb_activity_homepage_share) RadioButton rbShare;
    @Bind(R.id.vp_activity_homepage) ViewPager viewPager;
    @Bind(R.id.sdv_activity_homepage_icon) CircleImageView sdvIcon;
    @Bind(R.id.crg_activity_homepage) CustomRadioGroup crg;
    @Bind(R.id.sdv_activity_homepage_bg) ImageView sdvBg;
    @Bind(R.id.line_activity_homepage_move) View vLine;
    @Bind(R.id.tv_activity_homepage_attention_state) TextView tvState;
    @Bind(R.id.tv_activity_homepage_isattention) TextView isAttention;
    /**
     * Kept as a field so updateAttentionView can attach this same listener to tvState and
     * isAttention when it shows them. It is null until setListeners runs.
     */
    HomePageOnClickListener onClickListener;

    /**
     * User whose page is shown, taken from the intent extra. It can be null if the extra is
     * absent, and it is passed on unchanged to the presenter, every tab fragment and the detail
     * screen.
     */
    String uid;

    HomePagePresenter presenter;

    /**
     * Needs presenter to have been assigned by createPresenter first; otherwise loadData throws a
     * NullPointerException.
     */
    @Override
    protected void initialize(){
        uid = getIntent().getStringExtra("intent_tag_uid");
        presenter.loadData(uid);

        initTabs();

        setListeners();
    }

    /**
     * The order of adds fixes the page positions: works is 0, topic is 1 and share is 2.
     * HomePageOnCheckedChangeListener relies on these positions when it maps radio buttons to
     * pages.
     */
    private void initTabs() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        WorksFragment worksFragment = new WorksFragment();
        TopicFragment topicFragment = new TopicFragment();
        ShareFragment shareFragment = new ShareFragment();

        Bundle topicBundle = new Bundle();
        // Only the topic fragment gets this extra marker besides the user id.
        topicBundle.putString("bundle_key_my_topic", "self");
        topicBundle.putString("intent_tag_uid", uid);
        topicFragment.setArguments(topicBundle);

        Bundle bundle = new Bundle();
        bundle.putString("intent_tag_uid", uid);
        worksFragment.setArguments(bundle);

        Bundle shareBundle = new Bundle();
        shareBundle.putString("intent_tag_uid", uid);
        shareFragment.setArguments(shareBundle);

        fragments.add(worksFragment);
        fragments.add(topicFragment);
        fragments.add(shareFragment);

        HomePagePagerAdapter pagerAdapter = new HomePagePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);

        initLine();
    }

    /**
     * Registers the listener that moves the underline vLine while pages scroll.
     */
    private void initLine() {
        HomePageOnPageChangeListener onPageChangeListener = new HomePageOnPageChangeListener();
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 设置点击监听
     */
    private void setListeners() {
        onClickListener = new HomePageOnClickListener();
        HomePageOnCheckedChangeListener onCheckedChangeListener = new HomePageOnCheckedChangeListener();
        crg.setOnCheckedChangeListener(onCheckedChangeListener);
        ivBack.setOnClickListener(onClickListener);

        // All three count views share one listener branch, which opens the detail screen through
        // the presenter.
        tvFlows.setOnClickListener(onClickListener);
        tvFans.setOnClickListener(onClickListener);
        tvAttention.setOnClickListener(onClickListener);

    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_homepage;
    }

    @Override
    protected Presenter createPresenter() {
        // Stores the presenter in a field so initialize, the dialog and the listeners can call it;
        // the same object is returned to the caller.
        presenter = new HomePagePresenter(this);
        return presenter;
    }

    @Override
    public void update(SpaceInfoEntity entity) {
        // Fills the header from the loaded entity. entity.user must be non-null, or this throws
        // before any view changes.
        UserEntity user = entity.user;
        // The same icon URL feeds two views. One is a circle-cropped avatar that falls back to a
        // default drawable on error; the other is a plain center-cropped background with no error
        // image.
        Glide.with(this)
                .load(user.icon)
                .error(R.drawable.list_icon_user)
                .transform(new GlideCircleTransform(this))
                .centerCrop()
                .into(sdvIcon);
        Glide.with(this)
                .load(user.icon)
                .centerCrop()
                .into(sdvBg);

        tvName.setText(user.nickName);
        StringBuilder builder = new StringBuilder();

        // Sex 1 adds 男 and sex 2 adds 女. Any other value adds nothing, so the text then begins
        // with the tab separator. For sex 2, job designer and location city, the result is 女, a
        // tab, designer, a tab, city.
        switch (user.sex){
            case 1:
                builder.append("男");
                break;
            case 2:
                builder.append("女");
                break;
        }
        builder.append("\t").append(user.job).append("\t")
                .append(user.location);

        tvIntroduce.setText(builder.toString());

        // Each count is followed directly by its label with no space, so 12 fans shows as 12粉丝.
        tvFlows.setText(entity.flows + "人气");
        tvFans.setText(entity.fans + "粉丝");
        tvAttention.setText(entity.attentions + "关注");

        // Tab labels put the word first and the count after a space, so five works shows as 作品 5.
        rbWorks.setText("作品 " + entity.works);
        rbTopic.setText("话题 " + entity.topic);
        rbShare.setText("分享 " + entity.share);

    }

    @Override
    public void hintError(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Sets the follow bar and status label for state 0 (not following), 1 (following) or 2
     * (mutual). Both views are made visible and given the shared click listener whatever the
     * state. An unknown state leaves their text and background unchanged.
     */
    @Override
    public void updateAttentionView(int state) {
        String stateText = "", attentStr = "";
        int index ;
        SpannableStringBuilder builder ;
        tvState.setVisibility(View.VISIBLE);
        tvState.setOnClickListener(onClickListener);
        isAttention.setVisibility(View.VISIBLE);
        isAttention.setOnClickListener(onClickListener);
        switch (state){
            case 0:
                stateText = "发消息请先关注哦。 +关注";
                attentStr = "未关注";
                // The span boundary is found by searching the text. In the 13-character message,
                // +关注 starts at 10, so characters 10 to 13 get white and bold, and 0 to 9 get
                // white only.
                index = stateText.indexOf("+关注");
                builder = new SpannableStringBuilder(stateText);
                builder.setSpan(new ForegroundColorSpan(AppHelper.getColor(R.color.white))
                        , index, stateText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(AppHelper.getColor(R.color.white))
                        , 0, index,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD)
                        , index, stateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvState.setText(builder);

                tvState.setBackgroundColor(AppHelper.getColor(R.color.state_red));
                isAttention.setText(attentStr);
                break;
            case 1:
                stateText = "发私信";
                attentStr = "已关注";
                tvState.setText(stateText);
                tvState.setBackgroundColor(AppHelper.getColor(R.color.state_black));
                isAttention.setText(attentStr);
                break;
            case 2:
                stateText = "聊天";
                attentStr = "互相关注";
                tvState.setText(stateText);
                tvState.setBackgroundColor(AppHelper.getColor(R.color.state_blue));
                isAttention.setText(attentStr);
                break;
        }
    }

    @Override
    public void jump2ChatView(String chatId) {
        // The chat id is sent under the key userId.
        Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
        intent.putExtra("userId", chatId);
        startActivity(intent);
    }

    /**
     * Both follow views are always switched together. The cancel button of
     * showCancleAttentionDialog sets them back to enabled.
     */
    @Override
    public void attentionCanClick(boolean isClickable) {
        isAttention.setEnabled(isClickable);
        tvState.setEnabled(isClickable);
    }

    @Override
    public void jump2Detail() {
        Intent intent = new Intent(this, FansAttentionActivity.class);
        intent.putExtra("intent_tag_uid", uid);
        startActivity(intent);
    }

    /**
     * Asks for confirmation before unfollowing. The confirm button passes op unchanged to
     * presenter.attention, while the cancel button only re-enables the two follow views and sends
     * nothing to the presenter.
     */
    @Override
    public void showCancleAttentionDialog(final String op) {
        ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(this).builder();
        dialog.setMsg("确定取消关注此用户吗");
        dialog.setCancelable(false);
        dialog.setYesButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.attention(op);
            }
        });
        dialog.setNoButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAttention.setEnabled(true);
                tvState.setEnabled(true);
            }
        });
        dialog.show();
    }

    class HomePageOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Dispatches by view id; ids not listed here are ignored.
            switch (v.getId()){
                case R.id.iv_activity_homepage_back:
                    exitActivity();
                    break;
                // The status label isAttention and the action bar tvState lead to different
                // presenter calls: clickAttention here and clickStateView below.
                case R.id.tv_activity_homepage_isattention:
                    presenter.clickAttention();

                    break;
                case R.id.tv_activity_homepage_flows:
                    presenter.jump2DetailUI();
                    break;
                case R.id.tv_activity_homepage_fans:
                    presenter.jump2DetailUI();
                    break;
                case R.id.tv_activity_homepage_attention:
                    presenter.jump2DetailUI();
                    break;
                case R.id.tv_activity_homepage_attention_state:
                    presenter.clickStateView();
                    break;
            }
        }
    }

    class HomePageOnCheckedChangeListener implements CustomRadioGroup.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
            // Falls back to page 0 if an unlisted id is checked. The positions must match the
            // fragment order built in initTabs.
            int position = 0;
            switch (checkedId){
                case R.id.rb_activity_homepage_works:
                    position = 0;
                    break;
                case R.id.rb_activity_homepage_topic:
                    position = 1;
                    break;
                case R.id.rb_activity_homepage_share:
                    position = 2;
                    break;
            }
            viewPager.setCurrentItem(position);
        }
    }

    class HomePageOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The step between tabs is taken from the left edges of the first two radio buttons,
            // so the buttons are treated as evenly spaced. Before layout both lefts are 0, and the
            // line stays at its 12dp offset.
            int startX = rbWorks.getLeft();
            int endX = rbTopic.getLeft();
            int moveDis = endX - startX;

            // With lefts of 0 and 200 px, position 1 and offset 0.5 give nowX 300, so leftMargin
            // becomes 300 px plus 12dp converted to px.
            int nowX = (int) ((position + positionOffset) * moveDis);
            // The cast requires vLine's parent to be a RelativeLayout; any other parent makes this
            // throw ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vLine.getLayoutParams();
            params.leftMargin = nowX + AppHelper.dip2px(12f);
            vLine.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
