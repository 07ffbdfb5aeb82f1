package com.zenvavik.app.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvavik.app.view.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Pages of HomeFragment's tabs. The tab titles come from setTitles, in page order.
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    ArrayList<BaseFragment> fragments;
    String[] titles;

    public HomeFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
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
