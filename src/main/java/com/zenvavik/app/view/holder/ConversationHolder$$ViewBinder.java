/*
 * Binds and releases the five views of a conversation row for ButterKnife. bind looks up each view
 * in source by its resource id and stores it, cast to the field's type, in the matching
 * package-private field of ConversationHolder. unbind clears those same fields. A view missing
 * from the layout makes findRequiredView fail, with the quoted field name in its message.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class ConversationHolder$$ViewBinder<T extends ConversationHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, and each castView call turns it into the type of
    // the field being set.
    View view;
    view = finder.findRequiredView(source, R.id.sdv_holder_conversation_icon, "field 'sdvIcon'");
    target.sdvIcon = finder.castView(view, R.id.sdv_holder_conversation_icon, "field 'sdvIcon'");
    view = finder.findRequiredView(source, R.id.tv_holder_conversation_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_holder_conversation_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_holder_conversation_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_holder_conversation_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_holder_conversation_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_holder_conversation_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_holder_conversation_lab, "field 'tvLab'");
    target.tvLab = finder.castView(view, R.id.tv_holder_conversation_lab, "field 'tvLab'");
  }

  @Override
  public void unbind(T target) {
    target.sdvIcon = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvLab = null;
  }
}
