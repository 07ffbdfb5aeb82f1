/*
 * Binds the four views of RegistSetPwdActivity by id, casting each to its field type, and nulls
 * the same four fields on unbind. Each lookup is required, so a layout lacking any of these ids
 * fails when bind runs, with the quoted field name in the error. Adding a field means adding its
 * line to both methods.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class RegistSetPwdActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.RegistSetPwdActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = null;
        view = (View) finder.findRequiredView(source, R.id.btn_activity_set_pwd_sure, "field 'btnSure'");
        target.btnSure = finder.castView(view, R.id.btn_activity_set_pwd_sure, "field 'btnSure'");
        view = (View) finder.findRequiredView(source, R.id.ib_activity_set_pwd_back, "field 'ibBack'");
        target.ibBack = finder.castView(view, R.id.ib_activity_set_pwd_back, "field 'ibBack'");
        view = (View) finder.findRequiredView(source, R.id.et_activity_set_pwd_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_activity_set_pwd_pwd, "field 'etPwd'");
        view = (View) finder.findRequiredView(source, R.id.ib_set_psw_delete, "field 'ibPswDelete'");
        target.ibPswDelete = finder.castView(view, R.id.ib_set_psw_delete, "field 'ibPswDelete'");
    }

    @Override
    public void unbind(T target) {
        target.btnSure = null;
        target.ibBack = null;
        target.etPwd = null;
        target.ibPswDelete = null;
    }

}
