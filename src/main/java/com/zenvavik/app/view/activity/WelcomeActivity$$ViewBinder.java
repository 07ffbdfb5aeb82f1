/*
 * Binds WelcomeActivity's four view fields. bind finds each required id under source, casts the
 * view to the field's type and stores it on target. unbind nulls the same fields.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class WelcomeActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.WelcomeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_activity_welcome_rig, "field 'btnRig'");
        target.btnRig = finder.castView(view, R.id.btn_activity_welcome_rig, "field 'btnRig'");
        view = finder.findRequiredView(source, R.id.btn_activity_welcome_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_activity_welcome_login, "field 'btnLogin'");
        view = finder.findRequiredView(source, R.id.vp_activity_welcome, "field 'vpWelcome'");
        target.vpWelcome = finder.castView(view, R.id.vp_activity_welcome, "field 'vpWelcome'");
        // ci's view must be a CircleIndicator, the field's type, or the cast fails.
        view = finder.findRequiredView(source, R.id.ci_activity_welcome, "field 'ci'");
        target.ci = finder.castView(view, R.id.ci_activity_welcome, "field 'ci'");
    }

    /**
     * Must clear every field that bind sets, so the two stay in step.
     */
    @Override public void unbind(T target) {
        target.btnRig = null;
        target.btnLogin = null;
        target.vpWelcome = null;
        target.ci = null;
    }
}
