/*
 * Binds the back text view, the XRecyclerView list and the title text view of a DynamicActivity by
 * id, casting each to its field type. unbind nulls the same three fields. If any of the three ids
 * is missing from the layout, or holds a view of another type, bind fails.
 */
package com.zenvavik.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class DynamicActivity$$ViewBinder<T extends DynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'ibBack'");
    target.ibBack = finder.castView(view, R.id.tv_activity_back, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.xrv_activity_dynamic, "field 'xrvDynamic'");
    target.xrvDynamic = finder.castView(view, R.id.xrv_activity_dynamic, "field 'xrvDynamic'");
    view = finder.findRequiredView(source, R.id.tv_title_name_white, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_name_white, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ibBack = null;
    target.xrvDynamic = null;
    target.tvTitle = null;
  }
}
