/*
 * Connects each view field of MyTeamActivity to the view with the matching id inside source on
 * bind, and sets those fields back to null on unbind. bind looks up every id with findRequiredView
 * and casts the result to the field's declared type with castView. The quoted field name goes into
 * any failure message from the finder, so each of the five ids has to exist in the bound layout.
 */
package com.zenvavik.app.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class MyTeamActivity$$ViewBinder<T extends MyTeamActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, because each view is only needed until it has been
        // cast and stored on the target.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_activity_my_team_back, "field 'tvBack'");
        target.tvBack = (TextView) finder.castView(view, R.id.tv_activity_my_team_back, "field 'tvBack'");
        view = (View) finder.findRequiredView(source, R.id.rl_my_team_search, "field 'rlSearch'");
        target.rlSearch = (RelativeLayout) finder.castView(view, R.id.rl_my_team_search, "field 'rlSearch'");
        view = (View) finder.findRequiredView(source, R.id.my_team_title, "field 'mTabLayout'");
        target.mTabLayout = (TabLayout) finder.castView(view, R.id.my_team_title, "field 'mTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.iv_create_team, "field 'ivCreateTeam'");
        target.ivCreateTeam = (ImageView) finder.castView(view, R.id.iv_create_team, "field 'ivCreateTeam'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field that bind filled stops the activity from holding its views after
        // unbinding, and the list has to stay in step with bind.
        target.tvBack = null;
        target.rlSearch = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.ivCreateTeam = null;
    }
}
