/*
 * Binds the name and invite text views of a friend-invite row into InviteFriendsHolder for
 * ButterKnife, failing through findRequiredView if either is missing. unbind clears both fields.
 */
package com.zenvavik.app.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class InviteFriendsHolder$$ViewBinder<T extends InviteFriendsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_friends_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_friends_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'");
    target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvInvite = null;
  }
}
