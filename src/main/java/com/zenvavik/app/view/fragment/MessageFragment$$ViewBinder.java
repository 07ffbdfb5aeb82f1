/*
 * Binds MessageFragment's tab layout and view pager by id from the given source, and clears both
 * fields on unbind; findRequiredView fails, naming the field, when an id is absent.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_fragment_message, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_fragment_message, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_fragment_message, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_fragment_message, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its views once unbound.
    target.tabLayout = null;
    target.viewPager = null;
  }
}
