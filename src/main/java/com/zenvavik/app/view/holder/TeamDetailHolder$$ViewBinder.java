/*
 * Connects TeamDetailHolder's four view fields to the views of a row and releases them again.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class TeamDetailHolder$$ViewBinder<T extends com.zenvavik.app.view.holder.TeamDetailHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by id in source and cast to the field's type. The quoted field name only
   * labels the exception thrown when a view is absent or of another type, so every id must exist
   * in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_holder_topic_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_holder_topic_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_holder_topic_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_holder_topic_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_holder_topic_discuss, "field 'tvDiscuss'");
    target.tvDiscuss = finder.castView(view, R.id.tv_holder_topic_discuss, "field 'tvDiscuss'");
    view = finder.findRequiredView(source, R.id.ll_sdv_group, "field 'llSdvGroup'");
    target.llSdvGroup = finder.castView(view, R.id.ll_sdv_group, "field 'llSdvGroup'");
  }

  /**
   * Drops the four view references so the holder no longer keeps the row's views reachable; bind
   * must run again before update can use them.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDiscuss = null;
    target.llSdvGroup = null;
  }
}
