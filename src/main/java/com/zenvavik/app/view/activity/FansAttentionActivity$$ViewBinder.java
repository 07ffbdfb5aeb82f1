/*
 * Binding code for the fans/following screen: bind looks up each required view by its id in the
 * source and assigns it, cast, to the matching field of the activity, and unbind sets those same
 * five fields back to null.
 */
package com.zenvavik.app.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class FansAttentionActivity$$ViewBinder<T extends FansAttentionActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched as required and then cast to the field's type; the quoted field name is
     * passed along with the id to both calls.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ib_activity_fans_attention_back, "field 'ibBack'");
        target.ibBack = finder.castView(view, R.id.ib_activity_fans_attention_back, "field 'ibBack'");
        view = finder.findRequiredView(source, R.id.rg_activity_fans_attention, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.rg_activity_fans_attention, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.rb_activity_fans, "field 'rbFans'");
        target.rbFans = finder.castView(view, R.id.rb_activity_fans, "field 'rbFans'");
        view = finder.findRequiredView(source, R.id.rb_activity_attention, "field 'rbAttention'");
        target.rbAttention = finder.castView(view, R.id.rb_activity_attention, "field 'rbAttention'");
        view = finder.findRequiredView(source, R.id.vp_activity_fans_attention, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.vp_activity_fans_attention, "field 'viewPager'");
    }

    /**
     * Clears exactly the fields set in bind, so the activity keeps no view references after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.ibBack = null;
        target.radioGroup = null;
        target.rbFans = null;
        target.rbAttention = null;
        target.viewPager = null;
    }
}
