/*
 * Shows a message screen with two tabs. The presenter is assigned only in createPresenter and is
 * asked in onViewCreated to start the friend list. initTablayout takes the tab titles, builds the
 * two pages, wraps them in a pager adapter over the child fragment manager and links the tab
 * layout to the pager.
 */
package com.zenvavik.app.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IMessageView;
import com.zenvavik.app.presenter.MessagePresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.view.adapter.HomeFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 消息页：会话列表和关注的人两个标签页
 */
public class MessageFragment extends BaseFragment implements IMessageView {

    @Bind(R.id.tl_fragment_message)
    TabLayout tabLayout;
    @Bind(R.id.vp_fragment_message)
    ViewPager viewPager;

    MessagePresenter presenter;
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    HomeFragmentPagerAdapter pagerAdapter;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_message, null);
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new MessagePresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.initFriendList();
    }

    /**
     * 标题顺序即页面顺序：会话、关注的人
     */
    @Override
    public void initTablayout(String[] array) {
        // Clearing first keeps the list at two pages if initTablayout runs again.
        fragments.clear();
        fragments.add(new MessageConversationFreagment());
        fragments.add(new MessageContactFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.setTitles(array);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab labels from getPageTitle, that is, from the titles set
        // just before.
        tabLayout.setupWithViewPager(viewPager);
    }
}
