/*
 * Looks up the topic list and the error view by id in the source and stores them in
 * TopicFragment's two fields, then clears both fields again on unbind.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class TopicFragment$$ViewBinder<T extends com.zenvavik.app.view.fragment.TopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_fragment_topic, "field 'mXRecyclerView'");
    target.mXRecyclerView = finder.castView(view, R.id.xrv_fragment_topic, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.ev_fragment_topic, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.ev_fragment_topic, "field 'errorView'");
  }

  /**
   * After unbind, the fragment's null checks on these fields make any late callback do nothing.
   */
  @Override public void unbind(T target) {
    target.mXRecyclerView = null;
    target.errorView = null;
  }
}
