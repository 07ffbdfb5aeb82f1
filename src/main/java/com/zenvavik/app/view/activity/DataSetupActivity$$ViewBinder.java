/*
 * Binds each of sixteen DataSetupActivity views by resource id into the matching activity field,
 * and clears them again on unbind. bind must run once the layout exists, because every lookup uses
 * findRequiredView. The string passed with each id names the field in the failure message when
 * that view is absent. castView converts each found View to the field's declared type, so a view
 * of another type at that id also fails the bind. unbind sets the same sixteen fields to null so
 * the activity no longer holds its views.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

/**
 * T is bounded by DataSetupActivity so the binder can write the activity's package-private view
 * fields directly; subclasses of the activity bind the same way.
 */
public class DataSetupActivity$$ViewBinder<T extends DataSetupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched, and the finder decides how to search it. The local view is
   * reused for every lookup: each id is first found, then cast and assigned, in the same order the
   * fields are declared in the activity.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_back_white, "field 'ibBack'");
    target.ibBack = finder.castView(view, R.id.ib_title_back_white, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name_white, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_name_white, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_activity_data_setup_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_activity_data_setup_head, "field 'rlHead'");
    // sdvHead is declared as an ImageView, so the view behind this id must be an ImageView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.sdv_activity_data_setup_head, "field 'sdvHead'");
    target.sdvHead = finder.castView(view, R.id.sdv_activity_data_setup_head, "field 'sdvHead'");
    view = finder.findRequiredView(source, R.id.rl_activity_data_setup_nickname, "field 'rlNickname'");
    target.rlNickname = finder.castView(view, R.id.rl_activity_data_setup_nickname, "field 'rlNickname'");
    view = finder.findRequiredView(source, R.id.tv_activity_data_setup_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_activity_data_setup_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.rl_activity_data_setup_job_orientation, "field 'rlJobOrientation'");
    target.rlJobOrientation = finder.castView(view, R.id.rl_activity_data_setup_job_orientation, "field 'rlJobOrientation'");
    view = finder.findRequiredView(source, R.id.tv_activity_data_setup_job_orientation, "field 'tvJobOrientation'");
    target.tvJobOrientation = finder.castView(view, R.id.tv_activity_data_setup_job_orientation, "field 'tvJobOrientation'");
    view = finder.findRequiredView(source, R.id.rl_activity_data_setup_mobile_phone, "field 'rlMobilePhone'");
    target.rlMobilePhone = finder.castView(view, R.id.rl_activity_data_setup_mobile_phone, "field 'rlMobilePhone'");
    view = finder.findRequiredView(source, R.id.tv_activity_data_setup_mobile_phone, "field 'tvMobilePhone'");
    target.tvMobilePhone = finder.castView(view, R.id.tv_activity_data_setup_mobile_phone, "field 'tvMobilePhone'");
    view = finder.findRequiredView(source, R.id.rl_activity_data_setup_age, "field 'rlAge'");
    target.rlAge = finder.castView(view, R.id.rl_activity_data_setup_age, "field 'rlAge'");
    view = finder.findRequiredView(source, R.id.tv_activity_data_setup_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_activity_data_setup_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.rl_activity_data_setup_job_change_password, "field 'rlChangePassword'");
    target.rlChangePassword = finder.castView(view, R.id.rl_activity_data_setup_job_change_password, "field 'rlChangePassword'");
    view = finder.findRequiredView(source, R.id.rl_log_out, "field 'rlLogOut'");
    target.rlLogOut = finder.castView(view, R.id.rl_log_out, "field 'rlLogOut'");
    view = finder.findRequiredView(source, R.id.rl_activity_data_setup_gender, "field 'rlGender'");
    target.rlGender = finder.castView(view, R.id.rl_activity_data_setup_gender, "field 'rlGender'");
    view = finder.findRequiredView(source, R.id.tv_activity_data_setup_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_activity_data_setup_gender, "field 'tvGender'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order. Click listeners that the activity
   * attached to those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.ibBack = null;
    target.tvTitle = null;
    target.rlHead = null;
    target.sdvHead = null;
    target.rlNickname = null;
    target.tvNickname = null;
    target.rlJobOrientation = null;
    target.tvJobOrientation = null;
    target.rlMobilePhone = null;
    target.tvMobilePhone = null;
    target.rlAge = null;
    target.tvAge = null;
    target.rlChangePassword = null;
    target.rlLogOut = null;
    target.rlGender = null;
    target.tvGender = null;
  }
}
