package com.zenvavik.app.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvavik.app.view.fragment.TopicFragment;

import java.util.ArrayList;

/**
 * Pages of MyTopicActivity: all topics and the user's own topics, in list order.
 */
public class MyTopicPagerAdapter extends FragmentPagerAdapter {

    ArrayList<TopicFragment> fragments;

    public MyTopicPagerAdapter(FragmentManager fm, ArrayList<TopicFragment> fragments) {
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
