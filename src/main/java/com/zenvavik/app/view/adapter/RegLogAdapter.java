package com.zenvavik.app.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvavik.app.view.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Pages of RegLogActivity: the register and the log-in fragment, in list order.
 */
public class RegLogAdapter extends FragmentPagerAdapter {

    ArrayList<BaseFragment> fragments;

    public RegLogAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
