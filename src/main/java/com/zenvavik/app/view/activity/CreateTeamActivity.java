/*
 * A four-step wizard for creating a group, shown as four fragments in a ViewPager that the user
 * cannot swipe. The right title button asks the presenter to check the current step and advance.
 * The left button steps back or leaves. The presenter answers through toNextFragment or
 * toPrevFragment, which move the radio indicator, relabel the buttons and change the pager page.
 * The page-change listener then copies the new page into currentPage. When the presenter calls
 * jump2IvFri, the invite-friends screen opens with the group id and this screen closes.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.ICreateTeamView;
import com.zenvavik.app.presenter.CreateTeamPresener;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.adapter.HomePagePagerAdapter;
import com.zenvavik.app.view.fragment.BaseFragment;
import com.zenvavik.app.view.fragment.TeamAvatarFragment;
import com.zenvavik.app.view.fragment.TeamDeclarationFragment;
import com.zenvavik.app.view.fragment.TeamNameFragment;
import com.zenvavik.app.view.fragment.TeamSelectLabFragment;

import java.util.ArrayList;

/**
 * 创建小组
 */
public class CreateTeamActivity extends BaseActivity implements ICreateTeamView, View.OnClickListener {

    @Bind(R.id.tv_activity_back)
    TextView tvBack;
    @Bind(R.id.tv_title_name_white)
    TextView tvTitle;
    @Bind(R.id.tv_title_jump_white)
    TextView tvNextORComplete;
    @Bind(R.id.rg)
    RadioGroup radioGroup;
    @Bind(R.id.rb_team_name)
    RadioButton rbTeamName;
    @Bind(R.id.rb_team_avatar)
    RadioButton rbTeamAvatar;
    @Bind(R.id.rb_team_declaration)
    RadioButton rbTeamDelt;
    @Bind(R.id.rb_select_team_lab)
    RadioButton rbTeamLab;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Set only in createPresenter; onClick dereferences it, so the presenter must exist before any
     * click arrives.
     */
    CreateTeamPresener presener;

    /**
     * List order is the page index the presenter and callbacks use: 0 name, 1 avatar, 2
     * declaration, 3 label selection.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();//创建小组四个页面的集合

    /**
     * Index of the shown page, passed to the presenter; only page selection and the back click
     * change it.
     */
    int currentPage = 0;//当前页面

    /**
     * Puts the title bar and indicator into their page-0 state (exit label on the left, next label
     * on the right, first radio checked) before the pages are built.
     */
    @Override
    protected void initialize() {
        tvBack.setText("返回");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("创建小组");
        tvNextORComplete.setVisibility(View.VISIBLE);
        tvNextORComplete.setText("下一步");
        tvNextORComplete.setTextColor(AppHelper.getColor(R.color.light_blue));
        radioGroup.check(rbTeamName.getId());
        viewSetOnClick();
        initFragment();
    }

    private void viewSetOnClick() {
        tvBack.setOnClickListener(this);
        tvNextORComplete.setOnClickListener(this);
    }

    /**
     * 添加fragment的集合
     */
    private void initFragment() {
        TeamNameFragment teamNameFragment = new TeamNameFragment();
        TeamAvatarFragment teamAvatarFragment = new TeamAvatarFragment();
        TeamDeclarationFragment teamDeclarationFragment = new TeamDeclarationFragment();
        TeamSelectLabFragment teamSelectLabFragment = new TeamSelectLabFragment();
        fragments.add(teamNameFragment);
        fragments.add(teamAvatarFragment);
        fragments.add(teamDeclarationFragment);
        fragments.add(teamSelectLabFragment);
        HomePagePagerAdapter adapter = new HomePagePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 4 is more than the farthest distance of 3 pages, so none of the four
        // fragments has its view destroyed while the user moves between steps.
        viewPager.setOffscreenPageLimit(fragments.size());
        // 拦截ViewPager的touch事件,禁止手动滑动
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch leaves setCurrentItem as the only way to change pages.
                return true;
            }
        });
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_create_team;
    }

    @Override
    protected Presenter createPresenter() {
        return presener = new CreateTeamPresener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_back:
                // For example, on page 2 the back button lowers currentPage to 1 and asks the
                // presenter for page 1; on page 0 it exits instead.
                if (currentPage > 0 && currentPage < fragments.size()) {//未到第一页
                    currentPage--;
                    presener.doPrevFragment(currentPage);
                } else {
                    exitActivity();//第一页,退出activity
                }
                break;
            case R.id.tv_title_jump_white:
                // currentPage is not changed here; it updates only once the pager actually selects
                // the next page.
                presener.checkNext(currentPage);
                break;
            default:
        }
    }

    @Override
    public void toNextFragment(int item) {
        // Item 0 needs no branch because moving forward never lands on the first page; item 3, the
        // last page, relabels the right button as the finish label.
        if (item == 1) {
            radioGroup.check(rbTeamAvatar.getId());
            tvBack.setText("上一步");
        } else if (item == 2) {
            radioGroup.check(rbTeamDelt.getId());
            tvBack.setText("上一步");
        } else if (item == 3) {
            radioGroup.check(rbTeamLab.getId());
            tvBack.setText("上一步");
            tvNextORComplete.setText("完成");
        }
        // Changing the item fires onPageSelected, which stores the new index in currentPage.
        viewPager.setCurrentItem(item);//根据当前页数去跳转fragment
    }

    @Override
    public void toPrevFragment(int item) {
        // Item 3 has no branch because going back never reaches the last page; items 1 and 2
        // restore the next label in case the user is leaving page 3.
        if (item == 0) {
            tvBack.setText("返回");
            radioGroup.check(rbTeamName.getId());
        } else if (item == 1) {
            tvNextORComplete.setText("下一步");
            radioGroup.check(rbTeamAvatar.getId());
        } else if (item == 2) {
            tvNextORComplete.setText("下一步");
            radioGroup.check(rbTeamDelt.getId());
        }
        viewPager.setCurrentItem(item);//根据当前页数去跳转fragment
    }

    @Override
    public void closeCurrentUI() {
        exitActivity();
    }

    @Override
    public void jump2IvFri(String groupId) {
        // Passes the new group's id, with the jump flag set to false, to the invite screen.
        Intent i = new Intent(this, InviteFriendsActivity.class);
        i.putExtra("groupId", groupId);
        i.putExtra("jump", false);
        startActivity(i);
        // The wizard closes right after the invite screen starts.
        exitActivity();
    }

    public ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The only place a forward move reaches currentPage, so the next click sees the index
            // the pager shows.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


}
