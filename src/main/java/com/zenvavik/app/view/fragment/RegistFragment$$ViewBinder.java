/*
 * Looks up the seven registration-screen views by id in the inflated layout, casts each one to its
 * field's type and stores it on the RegistFragment. On unbind it nulls every one of them, so the
 * fragment keeps no view references once its view is gone.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class RegistFragment$$ViewBinder<T extends RegistFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls either finds the view or fails with the field named in quotes. A missing
    // id or a view of another type in the layout stops binding at that field, before any of the
    // later fields are set.
    view = finder.findRequiredView(source, R.id.et_fragment_regist_phonenum, "field 'etPhoneNum'");
    target.etPhoneNum = (EditText) finder.castView(view, R.id.et_fragment_regist_phonenum, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_fragment_regist_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_fragment_regist_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_fragment_regist_verification, "field 'tvVerification'");
    target.tvVerification = (TextView) finder.castView(view, R.id.tv_fragment_regist_verification, "field 'tvVerification'");
    view = finder.findRequiredView(source, R.id.btn_fragment_regist_next, "field 'btnNext'");
    target.btnNext = (Button) finder.castView(view, R.id.btn_fragment_regist_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.cb_regist_agreement, "field 'cbAgreement'");
    target.cbAgreement = (CheckBox) finder.castView(view, R.id.cb_regist_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_regist_agreement, "field 'tvAgreement'");
    target.tvAgreement = (TextView) finder.castView(view, R.id.tv_regist_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.ib_reg_phonenum_delete, "field 'ibNumDelete'");
    target.ibNumDelete = (ImageButton) finder.castView(view, R.id.ib_reg_phonenum_delete, "field 'ibNumDelete'");
  }

  @Override public void unbind(T target) {
    // Unbind clears every field that bind set, so code that runs after unbind must not touch these
    // views.
    target.etPhoneNum = null;
    target.etCode = null;
    target.tvVerification = null;
    target.btnNext = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.ibNumDelete = null;
  }
}
