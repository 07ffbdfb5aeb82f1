/*
 * Binds MainActivity's tab group, unread-count label and home button by id, and routes clicks on
 * the add button to publish. unbind nulls the three fields but leaves the add button's listener in
 * place, as that view has no field.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gg.collectionwidget.BindViewRadioGroup;
import com.zenvavik.app.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_crg, "field 'crgTable'");
    target.crgTable = finder.castView(view, R.id.activity_main_crg, "field 'crgTable'");
    view = finder.findRequiredView(source, R.id.tv_activity_main_lab, "field 'tvLab'");
    target.tvLab = finder.castView(view, R.id.tv_activity_main_lab, "field 'tvLab'");
    view = finder.findRequiredView(source, R.id.activity_main_rb_home, "field 'rbHome'");
    target.rbHome = finder.castView(view, R.id.activity_main_rb_home, "field 'rbHome'");
    // Only the click handler is wired for this view; the lookup still fails with the description
    // if the id is absent, and the debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.activity_main_btn_add, "method 'publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.publish();
      }
    });
  }

  @Override public void unbind(T target) {
    target.crgTable = null;
    target.tvLab = null;
    target.rbHome = null;
  }
}
