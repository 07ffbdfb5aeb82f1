/*
 * Connects MyTopicActivity's radio group, back button and pager fields to the views with matching
 * ids in source, casting each to the field's type. The quoted field name labels any finder
 * failure. unbind nulls the same three fields, so it has to change whenever bind does.
 */
package com.zenvavik.app.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class MyTopicActivity$$ViewBinder<T extends MyTopicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local holds each found view only until it has been cast and stored.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rg_activity_mytopic, "field 'radioGroup'");
        target.radioGroup = (RadioGroup) finder.castView(view, R.id.rg_activity_mytopic, "field 'radioGroup'");
        view = (View) finder.findRequiredView(source, R.id.ib_activity_mytopic_back, "field 'ibBack'");
        target.ibBack = (ImageButton) finder.castView(view, R.id.ib_activity_mytopic_back, "field 'ibBack'");
        view = (View) finder.findRequiredView(source, R.id.vp_activity_mytopic, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.vp_activity_mytopic, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.radioGroup = null;
        target.ibBack = null;
        target.viewPager = null;
    }
}
