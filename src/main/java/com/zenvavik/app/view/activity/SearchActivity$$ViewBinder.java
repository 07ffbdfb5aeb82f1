/*
 * Looks up the four views of the search screen by id in the given source, casts each one to its
 * field type and stores it on the target activity. unbind sets the same four fields back to null,
 * so the activity no longer holds the views. bind must run before the activity reads these fields.
 * Each quoted string names the field in the error ButterKnife raises when a required view is
 * absent or has the wrong type.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;

public class SearchActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_activity_search, "field 'xrvSearch'");
    target.xrvSearch = (XRecyclerView) finder.castView(view, R.id.xrv_activity_search, "field 'xrvSearch'");
    view = finder.findRequiredView(source, R.id.rg_activity_search, "field 'rgType'");
    target.rgType = (RadioGroup) finder.castView(view, R.id.rg_activity_search, "field 'rgType'");
    view = finder.findRequiredView(source, R.id.et_activity_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_activity_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rl_activity_search_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_activity_search_back, "field 'rlBack'");
  }

  @Override public void unbind(T target) {
    target.xrvSearch = null;
    target.rgType = null;
    target.etSearch = null;
    target.rlBack = null;
  }
}
