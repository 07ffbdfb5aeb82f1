/*
 * Binds MyLableActivity's title text and label list by id, failing with the quoted description if
 * either is absent; unbind clears both fields and no click handler is attached here.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class MyLableActivity$$ViewBinder<T extends MyLableActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.my_lab_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.my_lab_listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.tvBack = null;
    target.mListView = null;
  }
}
