/*
 * Shows the team screen: a two-page ViewPager (team list, then team topics) with tabs, plus a back
 * label, a search row and a create-team icon. initialize loads the tab titles, builds the pages,
 * then wires clicks, and the @Bind fields must already be filled by the generated binder. All
 * three clicks go to one inner listener that picks its action by view id. The screen has no
 * presenter.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.view.adapter.HomePagePagerAdapter;
import com.zenvavik.app.view.fragment.BaseFragment;
import com.zenvavik.app.view.fragment.TeamListFragment;
import com.zenvavik.app.view.fragment.TeamTopicFragment;

import java.util.ArrayList;

public class MyTeamActivity extends BaseActivity {

    @Bind(R.id.tv_activity_my_team_back)
    TextView tvBack;

    @Bind(R.id.rl_my_team_search)
    RelativeLayout rlSearch;

    @Bind(R.id.my_team_title)
    TabLayout mTabLayout;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    @Bind(R.id.iv_create_team)
    ImageView ivCreateTeam;

    /**
     * Page titles from the TabOptions string array, handed to the pager adapter.
     */
    private String[] tabNames;

    @Override
    protected void initialize() {
        // Has to run before initTabs, because initTabs passes this array to the adapter when it
        // creates it.
        tabNames = getResources().getStringArray(R.array.TabOptions);
        initTabs();
        viewSetOnClick();
    }

    public void viewSetOnClick() {
        // One listener instance serves all three views and tells them apart by id.
        MyTeamOnClickListener onClickListener = new MyTeamOnClickListener();
        tvBack.setOnClickListener(onClickListener);
        rlSearch.setOnClickListener(onClickListener);
        ivCreateTeam.setOnClickListener(onClickListener);
    }

    public void initTabs() {
        // List order fixes page order: index 0 is the team list and index 1 is the team topics.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        TeamListFragment teamListFragment = new TeamListFragment();
        TeamTopicFragment teamTopicFragment = new TeamTopicFragment();
        fragments.add(teamListFragment);
        fragments.add(teamTopicFragment);

        HomePagePagerAdapter pagerAdapter = new HomePagePagerAdapter(
                getSupportFragmentManager(),
                fragments,
                tabNames
        );
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // With a limit of 2 and only two pages, the off-screen page is never destroyed while the
        // user switches between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager reads the adapter from the pager, so it has to come after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_my_team;
    }

    @Override
    protected Presenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    class MyTeamOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A click from a view whose id has no case is ignored.
            switch (v.getId()) {
                case R.id.tv_activity_my_team_back://返回
                    exitActivity();
                    break;
                case R.id.iv_create_team://创建团队
                    startActivity(new Intent(MyTeamActivity.this, CreateTeamActivity.class));
                    break;
                case R.id.rl_my_team_search://搜索团队
                    startActivity(new Intent(MyTeamActivity.this, SearchTeamActivity.class));
                    break;
            }
        }
    }
}
