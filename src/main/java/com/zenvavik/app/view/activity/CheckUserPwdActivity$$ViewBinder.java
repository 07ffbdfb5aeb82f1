/*
 * Wires CheckUserPwdActivity's five view fields to its layout. bind finds, casts and stores each
 * view on the target, and unbind sets the same five fields to null.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class CheckUserPwdActivity$$ViewBinder<T extends CheckUserPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is not in source, so each of
    // these views must be present in the layout.
    view = finder.findRequiredView(source, R.id.tv_activity_check_pwd_forget, "field 'tvForget'");
    target.tvForget = finder.castView(view, R.id.tv_activity_check_pwd_forget, "field 'tvForget'");
    view = finder.findRequiredView(source, R.id.et_activity_check_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_activity_check_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name_white, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_name_white, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_jump_white, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_title_jump_white, "field 'tvNext'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields leaves the activity holding no views after unbinding.
    target.tvForget = null;
    target.etPwd = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvNext = null;
  }
}
