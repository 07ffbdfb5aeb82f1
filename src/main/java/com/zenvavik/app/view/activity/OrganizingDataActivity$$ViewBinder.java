/*
 * Looks up each view field of OrganizingDataActivity by id in the given source and assigns it,
 * then clears those same fields on unbind. bind handles the eleven fields in pairs of calls:
 * findRequiredView fetches the view by id, castView converts it to the field's declared type, and
 * the quoted field name labels the error if either step fails. unbind sets exactly the same eleven
 * fields to null, so a field added to one method needs its matching line in the other.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class OrganizingDataActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.OrganizingDataActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view = null;
        // A missing id makes findRequiredView fail at bind time, so every one of these ids must
        // exist in the activity's layout.
        view = (View) finder.findRequiredView(source, R.id.rl_activity_org_data_times, "field 'rlTimes'");
        target.rlTimes = finder.castView(view, R.id.rl_activity_org_data_times, "field 'rlTimes'");
        view = (View) finder.findRequiredView(source, R.id.ib_title_back, "field 'ibBack'");
        target.ibBack = finder.castView(view, R.id.ib_title_back, "field 'ibBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title_name, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_jump, "field 'tvJump'");
        target.tvJump = finder.castView(view, R.id.tv_title_jump, "field 'tvJump'");
        view = (View) finder.findRequiredView(source, R.id.rl_activity_org_data_icon, "field 'rlIcon'");
        target.rlIcon = finder.castView(view, R.id.rl_activity_org_data_icon, "field 'rlIcon'");
        view = (View) finder.findRequiredView(source, R.id.sdv_activity_org_data_icon, "field 'sdvIcon'");
        target.sdvIcon = finder.castView(view, R.id.sdv_activity_org_data_icon, "field 'sdvIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_activity_org_data_bri, "field 'tvBri'");
        target.tvBri = finder.castView(view, R.id.tv_activity_org_data_bri, "field 'tvBri'");
        view = (View) finder.findRequiredView(source, R.id.et_activity_org_data_username, "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.et_activity_org_data_username, "field 'etUserName'");
        view = (View) finder.findRequiredView(source, R.id.rl_activity_org_data_job, "field 'rlJob'");
        target.rlJob = finder.castView(view, R.id.rl_activity_org_data_job, "field 'rlJob'");
        view = (View) finder.findRequiredView(source, R.id.tv_activity_org_data_job, "field 'tvJob'");
        target.tvJob = finder.castView(view, R.id.tv_activity_org_data_job, "field 'tvJob'");
        view = (View) finder.findRequiredView(source, R.id.btn_activity_org_data_sure, "field 'btnSure'");
        target.btnSure = finder.castView(view, R.id.btn_activity_org_data_sure, "field 'btnSure'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to its views; any use of them after
        // this throws a NullPointerException.
        target.rlTimes = null;
        target.ibBack = null;
        target.tvTitle = null;
        target.tvJump = null;
        target.rlIcon = null;
        target.sdvIcon = null;
        target.tvBri = null;
        target.etUserName = null;
        target.rlJob = null;
        target.tvJob = null;
        target.btnSure = null;
    }

}
