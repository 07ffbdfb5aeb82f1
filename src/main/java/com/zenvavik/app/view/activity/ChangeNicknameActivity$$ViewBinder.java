/*
 * Binds the nickname edit box, back text, title text and title-bar action text into the activity's
 * fields, and sets all four to null on unbind.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class ChangeNicknameActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.ChangeNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of the four ids is missing from the layout, binding fails, and because BaseActivity
    // binds first this happens before initialize runs.
    view = finder.findRequiredView(source, R.id.et_activity_change_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_activity_change_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name_white, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_name_white, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_jump_white, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_title_jump_white, "field 'tvSave'");
  }

  @Override public void unbind(T target) {
    target.etNickname = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
  }
}
