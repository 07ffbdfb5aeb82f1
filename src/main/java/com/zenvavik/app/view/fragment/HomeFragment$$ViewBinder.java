/*
 * Connects HomeFragment's tab strip, page pager and search button fields to the views of its
 * layout through ButterKnife. Each lookup is required, so a missing id fails at bind time. unbind
 * sets the three fields back to null.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The label string appears only in the error raised when R.id.tl_fragment_home cannot be
    // found.
    view = finder.findRequiredView(source, R.id.tl_fragment_home, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_fragment_home, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_fragment_home, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_fragment_home, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ib_fragment_home_work_search, "field 'ibSearch'");
    target.ibSearch = finder.castView(view, R.id.ib_fragment_home_work_search, "field 'ibSearch'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.ibSearch = null;
  }
}
