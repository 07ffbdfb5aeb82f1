/*
 * Connects LoginFragment's phone, password and two clear-button fields to its layout through
 * ButterKnife, and sends clicks on the login button, the forgot-password text and the old-user
 * link to login, forgotPwd and oldUserLogIn. Each lookup is required, so a missing view fails
 * while binding.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvavik.app.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_fragment_login_phonenum, "field 'etPhoneNum'");
    target. etPhoneNum = finder.castView(view, R.id.et_fragment_login_phonenum, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_fragment_login_pwd, "field 'etPwd'");
    target. etPwd = finder.castView(view, R.id.et_fragment_login_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.ib_phonenum_delete, "field 'ibNumDelete'");
    target. ibNumDelete = finder.castView(view, R.id.ib_phonenum_delete, "field 'ibNumDelete'");
    view = finder.findRequiredView(source, R.id.ib_password_delete, "field 'ibPswDelete'");
    target. ibPswDelete = finder.castView(view, R.id.ib_password_delete, "field 'ibPswDelete'");
    // Only the button's click is used, so the view is not cast or kept in a field.
    view = finder.findRequiredView(source, R.id.btn_fragment_login, "method 'login'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the last one has
    // finished, so a quick double tap on login calls target.login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fragment_pwd_forgot, "method 'forgotPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.forgotPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.old_user_log_in, "method 'oldUserLogIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.oldUserLogIn();
      }
    });
  }

  /**
   * Only the fields are cleared. The three click listeners stay on their views, which go away with
   * the layout.
   */
  @Override
  public void unbind(T target) {
    target. etPhoneNum = null;
    target. etPwd = null;
    target. ibNumDelete = null;
    target. ibPswDelete = null;
  }
}
