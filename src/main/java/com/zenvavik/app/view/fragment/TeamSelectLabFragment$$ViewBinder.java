/*
 * Attaches the tag input field, the add button and the flow container of the tag screen to a
 * TeamSelectLabFragment, and detaches them again on unbind. Each view is found by id, must exist
 * in the layout, and is cast to the field's declared type.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.FlowView;
import com.zenvavik.app.R;

public class TeamSelectLabFragment$$ViewBinder<T extends TeamSelectLabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content_team_lab, "field 'etTag'");
    target.etTag = (EditText) finder.castView(view, R.id.et_content_team_lab, "field 'etTag'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tag_flow_view, "field 'mFlowView'");
    target.mFlowView = (FlowView) finder.castView(view, R.id.tag_flow_view, "field 'mFlowView'");
  }

  @Override
  public void unbind(T target) {
    target.etTag = null;
    target.tvAdd = null;
    target.mFlowView = null;
  }
}
