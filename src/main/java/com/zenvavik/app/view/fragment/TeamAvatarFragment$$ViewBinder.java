/*
 * Binds the single add-avatar ImageView of TeamAvatarFragment by id, failing with the quoted field
 * name if it is missing or not an ImageView, and clears it on unbind.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class TeamAvatarFragment$$ViewBinder<T extends TeamAvatarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_add_avatar, "field 'ivAddAvatar'");
    target.ivAddAvatar = (ImageView) finder.castView(view, R.id.iv_add_avatar, "field 'ivAddAvatar'");
  }

  @Override public void unbind(T target) {
    target.ivAddAvatar = null;
  }
}
