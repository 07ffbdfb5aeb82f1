/*
 * Shows a user's profile summary, with counts and a set of entry rows, driven by a UserPresenter
 * that loads the data and decides where each row leads. When the view is created it asks the
 * presenter for the cache size and the user info, then attaches one shared click listener to every
 * row and a refresh listener to the swipe layout. Row clicks pass only the view id to the
 * presenter, which answers through the IUserView methods here, such as refreshUserInfo or the
 * jump2 methods that start activities. Showing the fragment again re-reads the cache size.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.CenterInfoEntity;
import com.zenvavik.app.inter.view.IUserView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.UserPresenter;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.utils.ToastUtil;
import com.zenvavik.app.view.activity.AboutActivity;
import com.zenvavik.app.view.activity.CollectActivity;
import com.zenvavik.app.view.activity.ContactsActivity;
import com.zenvavik.app.view.activity.DataSetupActivity;
import com.zenvavik.app.view.activity.HomePageActivity;
import com.zenvavik.app.view.activity.MyLableActivity;
import com.zenvavik.app.view.activity.MyTopicActivity;
import com.zenvavik.app.view.activity.NotificationActivity;
import com.zenvavik.app.view.widget.GlideCircleTransform;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;

/**
 * 用户 Fragment
 */
public class UserFragment extends BaseFragment implements IUserView {


    @Bind(R.id.rl_fragment_user_collect)
    RelativeLayout rlCollect;
    @Bind(R.id.sdv_fragment_user_icon)
    ImageView sdvIcon;
    @Bind(R.id.tv_fragment_user_name)
    TextView tvName;
    @Bind(R.id.tv_fragment_user_introduce)
    TextView tvIntroduce;
    @Bind(R.id.tv_fragment_user_collect_nums)
    TextView tvCollect;
    @Bind(R.id.tv_fragment_user_topic_nums)
    TextView tvTopic;
    @Bind(R.id.tv_fragment_user_lable_nums)
    TextView tvLable;
    @Bind(R.id.tv_fragment_user_cache_nums)
    TextView tvCache;
    @Bind(R.id.tv_fragment_user_popularity)
    TextView tvPopularity;
    @Bind(R.id.srl_fragment_user)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.rl_fragment_user_info)
    RelativeLayout rlInfo;
    @Bind(R.id.rl_fragment_user_topic)
    RelativeLayout rlTopic;
    @Bind(R.id.rl_fragment_user_lable)
    RelativeLayout rlLable;
    @Bind(R.id.rl_fragment_user_porfile)
    RelativeLayout rlPorfile;
    @Bind(R.id.rl_fragment_user_cache)
    RelativeLayout rlCahe;
    @Bind(R.id.rl_fragment_user_about)
    RelativeLayout rlAbout;
    /**
     * Set in createPresenter and used without null checks from onViewCreated onward.
     */
    UserPresenter presenter;

    @Bind(R.id.rl_fragment_user_address_book)
    RelativeLayout rlAddressBook;
    @Bind(R.id.rl_fragment_user_notification)
    RelativeLayout rlNotification;


    @Override
    protected View getRootView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_user, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Data is requested first; the listeners only need to exist before the user can touch the
        // rows.
        presenter.showCache(getContext());
        presenter.loadUserInfo();
        setListeners();
    }

    private void setListeners(){
        // One instance of each listener is shared by all rows, since the click handler routes by
        // view id alone.
        UserFragmentOnClickListener onClickListener = new UserFragmentOnClickListener();
        UserFragmentOnRefreshListener onRefreshListener = new UserFragmentOnRefreshListener();
        rlInfo.setOnClickListener(onClickListener);
        rlCollect.setOnClickListener(onClickListener);
        rlTopic.setOnClickListener(onClickListener);
        rlLable.setOnClickListener(onClickListener);
        rlPorfile.setOnClickListener(onClickListener);
        rlCahe.setOnClickListener(onClickListener);
        rlAbout.setOnClickListener(onClickListener);
        refreshLayout.setOnRefreshListener(onRefreshListener);

        rlAddressBook.setOnClickListener(onClickListener);
        rlNotification.setOnClickListener(onClickListener);
    }

    class UserFragmentOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The presenter maps the clicked view's id to an action, so a new row must be
            // registered in setListeners and its id must be known to the presenter.
            presenter.jump2Next(v.getId());
        }
    }

    class UserFragmentOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // The spinner this starts is turned off again by refreshUserInfo or stopLoad.
            presenter.loadUserInfo();
        }
    }


    @Override
    protected Presenter createPresenter() {
        return presenter = new UserPresenter(this);
    }

    @Override
    public void hintError(String msg) {
        // Shows the presenter's message as a toast.
        ToastUtil.show(msg);
    }

    @Override
    public void refreshUserInfo(CenterInfoEntity entity) {
        // Stops the pull-down spinner only when a refresh started this load.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Loads the icon cropped to a circle by GlideCircleTransform.
        Glide.with(this).load(entity.user.icon).transform(new GlideCircleTransform(getContext())).into(sdvIcon);
        tvName.setText(entity.user.nickName);
        String introduceStr = StringUtil.getIntroduceStr(entity.user.sex, entity.user.job, entity.user.location);
        tvIntroduce.setText(introduceStr);
        // Numbers are turned into strings first, because setText with an int would treat it as a
        // resource id. For example, flow 12 shows as "12人气".
        tvPopularity.setText(entity.flow + "人气");
        tvCollect.setText("" + entity.collect);
        tvTopic.setText("" + entity.topic);
        tvLable.setText("" + entity.lables);
    }

    @Override
    public void changeMylabsSize(String size) {
        tvLable.setText(size);
    }

    /**
     * Shows num as the new collect total. The caller computes the count, just as it does for
     * myCollectSizeDelete.
     */
    @Override
    public void myCollectSizeAdd(int num) {
        tvCollect.setText(""+num);
    }

    @Override
    public void myCollectSizeDelete(int num) {
        tvCollect.setText(""+num);
    }

    @Override
    public void changeAvatar(Uri uri) {
        // Updates only the avatar, with the same circle crop that refreshUserInfo uses.
        Glide.with(this).load(uri).transform(new GlideCircleTransform(getContext())).into(sdvIcon);
    }

    @Override
    public void changeNickname(String name) {
        tvName.setText(name);
    }

    @Override
    public void changeJob(String job, int sex, String location) {
        // Builds the same introduction line as refreshUserInfo, from the edited values.
        String introduceStr = StringUtil.getIntroduceStr(sex, job, location);
        tvIntroduce.setText(introduceStr);
    }

    @Override
    public void changeTopicNum(String topicNum) {
        tvTopic.setText(topicNum);
    }

    @Override
    public void jump2HomePage(String uid) {
        Intent intent = new Intent(getContext(), HomePageActivity.class);
        // Each of these jumps passes the uid it receives from the presenter under
        // "intent_tag_uid".
        intent.putExtra("intent_tag_uid", uid);
        startActivity(intent);
    }

    @Override
    public void jump2MyCollect(String uid) {
        Intent intent = new Intent(getContext(), CollectActivity.class);
        intent.putExtra("intent_tag_uid", uid);
        startActivity(intent);
    }

    @Override
    public void jump2MyTop(String uid) {
        Intent intent = new Intent(getContext(), MyTopicActivity.class);
        intent.putExtra("intent_tag_uid", uid);
        startActivity(intent);
    }

    @Override
    public void jump2MyLab(String uid, String labs) {
        Intent intent = new Intent(getContext(), MyLableActivity.class);
        intent.putExtra("intent_tag_uid", uid);
        // Besides the uid, the label screen gets labs under the "labelid" key.
        intent.putExtra("labelid", labs);
        startActivity(intent);
    }

    @Override
    public void jump2DataSetup(String uid) {
        Intent intent = new Intent(getContext(), DataSetupActivity.class);
        intent.putExtra("intent_tag_uid", uid);
        startActivity(intent);
    }

    @Override
    public void jump2Notification(String uid) {
        Intent intent = new Intent(getContext(), NotificationActivity.class);
        intent.putExtra("intent_tag_uid", uid);
        startActivity(intent);
    }

    @Override
    public void jump2About(String uid) {
        Intent intent = new Intent(getContext(), AboutActivity.class);
        intent.putExtra("intent_tag_uid", uid);
        startActivity(intent);
    }

    @Override
    public void jump2AddressBook() {
        // Unlike the other jumps, this one passes no uid.
        Intent intent = new Intent(getContext(), ContactsActivity.class);
        startActivity(intent);
    }

    @Override
    public void stopLoad() {
        // Ends the pull-down spinner without changing any of the shown data.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void upCleanCacheWindow() {
        // The cache is cleared only when the confirm button is pressed; the cancel handler is
        // empty.
        ZenvavikAlertDialog dialog = new ZenvavikAlertDialog(getActivity()).builder().setMsg("确认清除缓存?").setYesButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickSureCleanCache(getContext());
            }
        }).setNoButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    @Override
    public void showCache(final String cacheSize) {
        // Posts the update to the UI thread, so the presenter may report the size from a
        // background thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvCache.setText(cacheSize);
            }
        });
    }

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden;
     * this will be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The cache can change while the fragment is hidden, so it is measured again each time the
        // fragment becomes visible.
        if (!hidden) {
            presenter.showCache(getContext());
        }
    }
}
