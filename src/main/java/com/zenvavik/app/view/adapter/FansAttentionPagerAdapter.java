package com.zenvavik.app.view.adapter;

import android.support.v4.app.FragmentManager;

import com.zenvavik.app.view.fragment.FansAttenttonFragment;

import java.util.ArrayList;

/**
 * Pages of FansAttentionActivity: the fans list and the attention list, in list order.
 */
public class FansAttentionPagerAdapter extends HomePagePagerAdapter {

    public FansAttentionPagerAdapter(FragmentManager fm, ArrayList<FansAttenttonFragment> fragments) {
        super(fm, fragments);
    }
}
