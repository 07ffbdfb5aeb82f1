package com.zenvavik.app.view.adapter;

import android.support.v4.app.FragmentManager;

import com.zenvavik.app.view.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Pages of RegLogActivity: the register and the log-in fragment, in list order.
 */
public class RegLogAdapter extends HomePagePagerAdapter {

    public RegLogAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
