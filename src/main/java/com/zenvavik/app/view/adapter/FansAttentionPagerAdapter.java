package com.zenvavik.app.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvavik.app.view.fragment.FansAttenttonFragment;

import java.util.ArrayList;

/**
 * Pages of FansAttentionActivity: the fans list and the attention list, in list order.
 */
public class FansAttentionPagerAdapter extends FragmentPagerAdapter {

    ArrayList<FansAttenttonFragment> fragments;

    public FansAttentionPagerAdapter(FragmentManager fm, ArrayList<FansAttenttonFragment> fragments) {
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
