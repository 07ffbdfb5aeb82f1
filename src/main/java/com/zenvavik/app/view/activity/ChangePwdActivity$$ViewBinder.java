/*
 * Wires ChangePwdActivity's five view fields to its layout. bind finds each id in source, casts it
 * to the field type and stores it, and unbind nulls the same five fields.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message rather
    // than leave the field null.
    view = finder.findRequiredView(source, R.id.et_activity_change_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_activity_change_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name_white, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_name_white, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_jump_white, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_title_jump_white, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.et_activity_confirm_pwd_again, "field 'etPwdConfirmAgain'");
    target.etPwdConfirmAgain = finder.castView(view, R.id.et_activity_confirm_pwd_again, "field 'etPwdConfirmAgain'");
  }

  @Override public void unbind(T target) {
    // Nulling drops the activity's view references once unbound.
    target.etPwd = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.etPwdConfirmAgain = null;
  }
}
