/*
 * Runs the home screen as four tabbed pages held in a ViewPager, plus a search button that goes to
 * a search screen. initTab creates the page fragments once per HomeFragment instance and builds a
 * new pager adapter on the child fragment manager each time the view is created. Tab selection and
 * page swipes are linked both ways, one listener each. Clicks go through HomePresenter, which
 * calls back go2Search or chooseNewPage.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IHomeView;
import com.zenvavik.app.presenter.HomePresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.view.activity.SearchActivity;
import com.zenvavik.app.view.adapter.HomeFragmentPagerAdapter;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements IHomeView {
    /**
     * Index order is the page order, and the length also sets the pager's offscreen limit.
     */
    private static final String[] titles = new String[]{"推荐", "最新", "附近", "关注"};
    @Bind(R.id.tl_fragment_home)
    TabLayout tabLayout;
    @Bind(R.id.vp_fragment_home)
    ViewPager viewPager;
    @Bind(R.id.ib_fragment_home_work_search)
    ImageButton ibSearch;
    RecommendFragment recommendFragment;
    NewFragment newFragment;
    NearFragment nearFragment;
    AttentionFragment attentionFragment;
    /**
     * Shared list handed to the pager adapter, refilled on each initTab.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    private HomeFragmentPagerAdapter pagerAdapter;
    private HomePresenter presenter;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListeners();
    }

    private void setListeners() {
        HomeOnClickListener onClickListener = new HomeOnClickListener();
        ibSearch.setOnClickListener(onClickListener);
    }

    private void initView() {
        initTab();
    }

    private void initTab() {
        // The null checks let a view created again reuse the same page fragments instead of making
        // new ones.
        if (recommendFragment==null) {
            recommendFragment = new RecommendFragment();
        }
        if (newFragment==null) {
            newFragment = new NewFragment();
        }
        if (nearFragment==null) {
            nearFragment = new NearFragment();
        }
        if (attentionFragment==null) {
            attentionFragment = new AttentionFragment();
        }
        // This order must match titles: index 0 is 推荐, 1 is 最新, 2 is 附近 and 3 is 关注. The
        // list is emptied first, since a view created again comes here again.
        fragments.clear();
        fragments.add(recommendFragment);
        fragments.add(newFragment);
        fragments.add(nearFragment);
        fragments.add(attentionFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.setTitles(titles);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tabs are taken from the adapter, which was given the titles on the line before.
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab to page: picking a tab scrolls the pager smoothly to the same index.
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Page to tab: a swipe moves the selected tab to match.
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(listener);
        // A limit of 4, the title count, keeps all four pages alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);
        // The adapter is set last, after both listeners are in place.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new HomePresenter(this);
        return presenter;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void go2Search() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void chooseNewPage() {
        // Index 1 is the 最新 page, NewFragment, by the order set up in initTab.
        viewPager.setCurrentItem(1);
    }

    class HomeOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Only the search button is registered with this listener.
            switch (view.getId()) {
                case R.id.ib_fragment_home_work_search:
                    presenter.jump2Search();
                    break;
            }
        }
    }

}
