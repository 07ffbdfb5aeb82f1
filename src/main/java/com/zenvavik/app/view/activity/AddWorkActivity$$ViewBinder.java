/*
 * Finds the fourteen views of the add-work screen in a source by resource id, casts each to the
 * type of its field on AddWorkActivity and assigns it. On unbind the same fourteen fields are set
 * back to null. Each lookup goes through findRequiredView, so binding stops with an error naming
 * the field if the layout lacks any of the ids. Every pair of lines reads source and writes one
 * field, so their order has no effect on the result.
 */
package com.zenvavik.app.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.ReverseFlowView;
import com.zenvavik.app.R;

public class AddWorkActivity$$ViewBinder<T extends AddWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rfv_activity_addwork_lab, "field 'flowView'");
    // castView returns the view as the field's declared type, here ReverseFlowView, and fails on a
    // mismatch.
    target.flowView = finder.castView(view, R.id.rfv_activity_addwork_lab, "field 'flowView'");
    view = finder.findRequiredView(source, R.id.tv_activity_addwork_publish, "field 'tvPublish'");
    // tvPublish is declared as a Button, so the view with this id must be a Button; btnLoc below
    // is declared as a TextView.
    target.tvPublish = finder.castView(view, R.id.tv_activity_addwork_publish, "field 'tvPublish'");
    view = finder.findRequiredView(source, R.id.et_activity_addwork_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_activity_addwork_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_activity_addwork_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_activity_addwork_describe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.iv_activity_addwork_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_activity_addwork_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rv_activity_addwork_choose_ptotos, "field 'rvPhotos'");
    // The id must match the layout exactly, including its spelling with "ptotos".
    target.rvPhotos = finder.castView(view, R.id.rv_activity_addwork_choose_ptotos, "field 'rvPhotos'");
    view = finder.findRequiredView(source, R.id.rl_activity_addwork_lab, "field 'rlLab'");
    target.rlLab = finder.castView(view, R.id.rl_activity_addwork_lab, "field 'rlLab'");
    view = finder.findRequiredView(source, R.id.btn_activity_addwork_choose_location, "field 'btnLoc'");
    target.btnLoc = finder.castView(view, R.id.btn_activity_addwork_choose_location, "field 'btnLoc'");
    view = finder.findRequiredView(source, R.id.rl_activity_addwork_title, "field 'elTitle'");
    // elTitle holds the title RelativeLayout, which the activity uses as the anchor view for its
    // label window.
    target.elTitle = finder.castView(view, R.id.rl_activity_addwork_title, "field 'elTitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_addwork_lab, "field 'tvLabTitle'");
    target.tvLabTitle = finder.castView(view, R.id.tv_activity_addwork_lab, "field 'tvLabTitle'");
    view = finder.findRequiredView(source, R.id.ll_activity_addwork_showlab, "field 'llLabTitle'");
    target.llLabTitle = finder.castView(view, R.id.ll_activity_addwork_showlab, "field 'llLabTitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_addtopic, "field 'tvAddTopic'");
    target.tvAddTopic = finder.castView(view, R.id.tv_activity_addtopic, "field 'tvAddTopic'");
    view = finder.findRequiredView(source, R.id.rl_add_work_location, "field 'rlLocation'");
    target.rlLocation = finder.castView(view, R.id.rl_add_work_location, "field 'rlLocation'");
    view = finder.findRequiredView(source, R.id.rl_activity_addwork_root, "field 'rlRoot'");
    // rlRoot is the root layout of the screen; the activity registers its click listener on it
    // too.
    target.rlRoot = finder.castView(view, R.id.rl_activity_addwork_root, "field 'rlRoot'");
  }

  /**
   * Clearing each field lets the views be released while the activity object lives on; all
   * fourteen fields set in bind are cleared here.
   */
  @Override public void unbind(T target) {
    target.flowView = null;
    target.tvPublish = null;
    target.etTitle = null;
    target.etDescribe = null;
    target.ivBack = null;
    target.rvPhotos = null;
    target.rlLab = null;
    target.btnLoc = null;
    target.elTitle = null;
    target.tvLabTitle = null;
    target.llLabTitle = null;
    target.tvAddTopic = null;
    target.rlLocation = null;
    target.rlRoot = null;
  }
}
