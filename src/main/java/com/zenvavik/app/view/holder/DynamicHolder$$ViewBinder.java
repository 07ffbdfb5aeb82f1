/*
 * Binds the six views of a dynamic-notice row into DynamicHolder's fields for ButterKnife and
 * clears them again in unbind. It uses the same icon, nickname, content and time ids as the
 * conversation row, plus an action text and a title text. The layout it binds must therefore hold
 * all six views; a missing one makes findRequiredView fail with the quoted field name.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class DynamicHolder$$ViewBinder<T extends DynamicHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_holder_conversation_icon, "field 'sdvIcon'");
    target.sdvIcon = finder.castView(view, R.id.sdv_holder_conversation_icon, "field 'sdvIcon'");
    view = finder.findRequiredView(source, R.id.tv_holder_conversation_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_holder_conversation_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_holder_conversation_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_holder_conversation_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_holder_conversation_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_holder_conversation_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_holder_conversation_action, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tv_holder_conversation_action, "field 'tvAction'");
    view = finder.findRequiredView(source, R.id.tv_holder_conversation_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_holder_conversation_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the six fields that bind set, dropping the holder's references to the
    // row's views.
    target.sdvIcon = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvAction = null;
    target.tvTitle = null;
  }
}
