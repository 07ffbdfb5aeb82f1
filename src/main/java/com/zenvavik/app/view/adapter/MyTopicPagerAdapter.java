package com.zenvavik.app.view.adapter;

import android.support.v4.app.FragmentManager;

import com.zenvavik.app.view.fragment.TopicFragment;

import java.util.ArrayList;

/**
 * Pages of MyTopicActivity: all topics and the user's own topics, in list order.
 */
public class MyTopicPagerAdapter extends HomePagePagerAdapter {

    public MyTopicPagerAdapter(FragmentManager fm, ArrayList<TopicFragment> fragments) {
        super(fm, fragments);
    }
}
