/*
 * Shows two topic pages, all topics and my topics, in a ViewPager whose current page stays matched
 * to a two-button RadioGroup. Both pages are TopicFragment instances told apart only by their
 * argument bundles, and each bundle also carries the uid taken from the launching intent. The sync
 * runs both ways: a checked button sets the page, and a selected page checks the button.
 * initFragments runs before setListeners, so the first check of the "all" button happens before
 * any listener is attached.
 */
package com.zenvavik.app.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.view.adapter.MyTopicPagerAdapter;
import com.zenvavik.app.view.fragment.TopicFragment;

import java.util.ArrayList;

/**
 * 作用: 我的话题界面Activity
 */
public class MyTopicActivity extends BaseActivity {

    @Bind(R.id.ib_activity_mytopic_back)
    ImageButton ibBack;

    @Bind(R.id.rg_activity_mytopic)
    RadioGroup radioGroup;

    @Bind(R.id.vp_activity_mytopic)
    ViewPager viewPager;

    @Override
    protected void initialize() {
        initFragments();
        setListeners();
    }

    private void initFragments() {
        // The uid is passed on unchanged, so it is null in both bundles if the intent lacks the
        // extra.
        String uid = getIntent().getStringExtra("intent_tag_uid");
        TopicFragment allTopicFragment = new TopicFragment();
        Bundle allBundle = new Bundle();
        // The "all" page is marked by the bundle_key_all_topic key and the "mine" page by
        // bundle_key_my_topic.
        allBundle.putString("bundle_key_all_topic","all");
        allBundle.putString("intent_tag_uid",uid);
        allTopicFragment.setArguments(allBundle);
        TopicFragment myTopicFragment = new TopicFragment();
        Bundle myBundle = new Bundle();
        myBundle.putString("bundle_key_my_topic", "self");
        myBundle.putString("intent_tag_uid", uid);
        myTopicFragment.setArguments(myBundle);
        // Index 0 is the all page and index 1 is the mine page, the same order both switch
        // statements below expect.
        ArrayList<TopicFragment> fragments = new ArrayList<>();
        fragments.add(allTopicFragment);
        fragments.add(myTopicFragment);
        MyTopicPagerAdapter topicPagerAdapter = new MyTopicPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(topicPagerAdapter);
        // No change listener is attached yet, so this only sets the button state and leaves the
        // pager on its default first page.
        radioGroup.check(R.id.rb_activity_mytopic_all);
    }

    private void setListeners() {
        MyTopicOnClickListener onClickListener = new MyTopicOnClickListener();
        MyTopicOnCheckedChangeListener onCheckedChangeListener = new MyTopicOnCheckedChangeListener();
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        // Example: a swipe to page 1 checks the "my" button, whose change callback calls
        // setCurrentItem(1) for the page already showing, so the two listeners do not keep firing
        // each other.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    // Only positions 0 and 1 exist; any other position would leave the buttons
                    // unchanged.
                    case 0:
                        radioGroup.check(R.id.rb_activity_mytopic_all);
                        break;
                    case 1:
                        radioGroup.check(R.id.rb_activity_mytopic_my);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ibBack.setOnClickListener(onClickListener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_mytopic;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    class MyTopicOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The back button is the only id this listener handles.
                case R.id.ib_activity_mytopic_back://返回
                    exitActivity();
                    break;
            }
        }
    }

    class MyTopicOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Ids other than the two buttons are ignored, which leaves the pager where it is.
            switch (checkedId) {
                case R.id.rb_activity_mytopic_all://全部话题
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rb_activity_mytopic_my://我的话题
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }
}
