package com.zenvavik.app.view.adapter;

import android.support.v4.app.FragmentManager;

import com.zenvavik.app.view.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Pages of HomeFragment's tabs. The tab titles come from setTitles, in page order.
 */
public class HomeFragmentPagerAdapter extends HomePagePagerAdapter {

    public HomeFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm, fragments);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
