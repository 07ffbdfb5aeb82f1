/*
 * Binds the two views of RegLogActivity, the ViewPager and its tab indicator, by id on bind, and
 * clears both fields on unbind. A missing id makes findRequiredView fail when binding.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class RegLogActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.RegLogActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = null;
        view = (View) finder.findRequiredView(source, R.id.vp_activity_reglog, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.vp_activity_reglog, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.vpi_activity_reglog, "field 'vpiTab'");
        target.vpiTab = finder.castView(view, R.id.vpi_activity_reglog, "field 'vpiTab'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields drops the activity's references to the views.
        target.viewPager = null;
        target.vpiTab = null;
    }

}
