/*
 * Connects TeamTopicHolder's six fields (group name and icon, title, content, image group and
 * discussion count) to views found by id in the row, and releases them.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class TeamTopicHolder$$ViewBinder<T extends com.zenvavik.app.view.holder.TeamTopicHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found in source and cast to its field's type; a missing id or a wrong
   * type throws, with the quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.sdv_topic_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.sdv_topic_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_topic_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topic_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_topic_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_topic_content, "field 'tvContent'");
    // This row's image container shares the ll_sdv_group id with the team detail row, but here it
    // is bound to llSdvGroups.
    view = finder.findRequiredView(source, R.id.ll_sdv_group, "field 'llSdvGroups'");
    target.llSdvGroups = finder.castView(view, R.id.ll_sdv_group, "field 'llSdvGroups'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss, "field 'tvDiscuss'");
    target.tvDiscuss = finder.castView(view, R.id.tv_topic_discuss, "field 'tvDiscuss'");
  }

  /**
   * Clearing all six references lets the row's views be released; updateDate needs a fresh bind
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.tvSource = null;
    target.avatar = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llSdvGroups = null;
    target.tvDiscuss = null;
  }
}
