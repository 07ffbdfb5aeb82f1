/*
 * Screen with two tabs, fans and following, each backed by its own instance of the same fragment
 * class shown in a ViewPager. A RadioGroup acts as the tab bar. A check-change listener moves the
 * pager when a radio button is picked, and a page-change listener checks the matching radio button
 * when the user swipes. That keeps the two controls in step in both directions. The user id read
 * from the launching intent is handed to both fragments, and the back button closes the activity.
 */
package com.zenvavik.app.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.view.adapter.FansAttentionPagerAdapter;
import com.zenvavik.app.view.fragment.FansAttenttonFragment;

import java.util.ArrayList;

/**
 * Desc :  粉丝、关注
 */
public class FansAttentionActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ib_activity_fans_attention_back)//返回按钮
    ImageButton ibBack;

    @Bind(R.id.rg_activity_fans_attention)//RadioGroup
    RadioGroup radioGroup;
    @Bind(R.id.rb_activity_fans)//粉丝按钮
    RadioButton rbFans;
    @Bind(R.id.rb_activity_attention)//关注按钮
    RadioButton rbAttention;

    @Bind(R.id.vp_activity_fans_attention)//ViewPager
    ViewPager viewPager;

    /**
     * Order matters: the pager and the default tab are set up before the listeners are attached,
     * so the first check does not go through the check-change listener.
     */
    @Override
    protected void initialize() {
        viewSetOnClick();

        initFragment();

        setListener();
    }

    private void initFragment() {
        // The uid is read once and copied into both fragments' arguments, so both tabs show data
        // for the same user.
        String uid = getIntent().getStringExtra("intent_tag_uid");
        // Fragment们
        FansAttenttonFragment fansFragment = new FansAttenttonFragment();
        Bundle fansBundle = new Bundle();
        // The two argument bundles differ only in which key they carry, fan here and attention
        // below; both hold the same uid.
        fansBundle.putString("bundle_key_fan", "fan");
        fansBundle.putString("intent_tag_uid", uid);
        fansFragment.setArguments(fansBundle);

        FansAttenttonFragment attentionFragment = new FansAttenttonFragment();
        Bundle attentionBundle = new Bundle();
        attentionBundle.putString("bundle_key_attention", "attention");
        attentionBundle.putString("intent_tag_uid", uid);
        attentionFragment.setArguments(attentionBundle);

        // ViewPager适配器
        ArrayList<FansAttenttonFragment> fragments = new ArrayList<>();
        // List order fixes the page index: fans is page 0 and following is page 1. Both listeners
        // below rely on these numbers.
        fragments.add(fansFragment);
        fragments.add(attentionFragment);
        FansAttentionPagerAdapter adapter = new FansAttentionPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // 默认显示Fragment
        radioGroup.check(rbFans.getId());
    }

    private void viewSetOnClick() {
        ibBack.setOnClickListener(this);
    }

    /**
     * The two listeners mirror each other. Checking a button selects a page, and selecting a page
     * checks a button, so either control can drive the other.
     */
    private void setListener() {
        // RadioGroup的点击事件
        radioGroup.setOnCheckedChangeListener(new FansAttentionCheckChangeListener());
        // ViewPager也的改变事件
        viewPager.addOnPageChangeListener(new FansAttentionPageChangeListener());
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_fans_attention;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_activity_fans_attention_back://回退按钮
                exitActivity();
                break;
            default:
                break;
        }
    }

    public class FansAttentionCheckChangeListener implements RadioGroup.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps a radio button id to a page index. For example, checking rb_activity_attention
            // selects page 1. Other ids leave the pager unchanged.
            switch (checkedId) {
                case R.id.rb_activity_fans:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rb_activity_attention:
                    viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    }

    public class FansAttentionPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reverse mapping: page 0 checks the fans button, page 1 checks the following button,
            // and any other index is ignored.
            switch (position) {
                case 0:
                    radioGroup.check(rbFans.getId());
                    break;
                case 1:
                    radioGroup.check(rbAttention.getId());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
