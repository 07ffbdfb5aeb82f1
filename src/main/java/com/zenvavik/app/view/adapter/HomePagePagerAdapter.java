package com.zenvavik.app.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvavik.app.view.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Fragment pages in list order (HomePageActivity, CreateTeamActivity), optionally with tab titles
 * in the same order (MyTeamActivity). The other screens' pager adapters are this one under their
 * own names.
 */
public class HomePagePagerAdapter extends FragmentPagerAdapter {

    ArrayList<? extends BaseFragment> fragments;
    String[] titles;

    public HomePagePagerAdapter(FragmentManager fm, ArrayList<? extends BaseFragment> fragments) {
        this(fm, fragments, null);
    }

    public HomePagePagerAdapter(FragmentManager fm, ArrayList<? extends BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles[position];
    }
}
