/*
 * Connects TopicHolder's title, content and discussion fields to the views of the topic layout,
 * and clears them on unbind.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class TopicHolder$$ViewBinder<T extends com.zenvavik.app.view.holder.TopicHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in the inflated layout and belong to a view of the field's type, or
   * the lookup throws naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_holder_topic_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_holder_topic_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_holder_topic_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_holder_topic_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_holder_topic_discuss, "field 'tvDiscuss'");
    target.tvDiscuss = finder.castView(view, R.id.tv_holder_topic_discuss, "field 'tvDiscuss'");
  }

  /**
   * After this, refreshView cannot run until the fields are bound again.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDiscuss = null;
  }
}
