/*
 * Binds the home page activity's view fields to the views in a layout through ButterKnife. bind
 * looks up each id in the source, casts the view to the field's type and stores it on the target.
 * unbind sets the same sixteen fields back to null. bind can only succeed once a layout holding
 * all these ids is in place, and the fields stay null between unbind and the next bind.
 */
package com.zenvavik.app.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.CircleImageView;
import com.gg.collectionwidget.CustomRadioGroup;
import com.zenvavik.app.R;

/**
 * The type parameter is bounded by HomePageActivity, so the binder can write that activity's
 * package-private fields directly.
 */
public class HomePageActivity$$ViewBinder<T extends HomePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails with an error naming the field from its
   * description string when the id is not found, so a layout missing any of these ids stops
   * binding at that view.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view to the cast on the
    // following line.
    View view;
    view = finder.findRequiredView(source, R.id.iv_activity_homepage_back, "field 'ivBack'");
    // castView casts to the field's declared type, here ImageView, and reports the same field name
    // if the view has a different type.
    target.ivBack = finder.castView(view, R.id.iv_activity_homepage_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.sdv_activity_homepage_icon, "field 'sdvIcon'");
    target.sdvIcon = finder.castView(view, R.id.sdv_activity_homepage_icon, "field 'sdvIcon'");
    view = finder.findRequiredView(source, R.id.tv_activity_homepage_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_activity_homepage_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_activity_homepage_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_activity_homepage_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_activity_homepage_flows, "field 'tvFlows'");
    target.tvFlows = finder.castView(view, R.id.tv_activity_homepage_flows, "field 'tvFlows'");
    view = finder.findRequiredView(source, R.id.tv_activity_homepage_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_activity_homepage_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.tv_activity_homepage_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_activity_homepage_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.rb_activity_homepage_works, "field 'rbWorks'");
    target.rbWorks = finder.castView(view, R.id.rb_activity_homepage_works, "field 'rbWorks'");
    view = finder.findRequiredView(source, R.id.rb_activity_homepage_topic, "field 'rbTopic'");
    target.rbTopic = finder.castView(view, R.id.rb_activity_homepage_topic, "field 'rbTopic'");
    view = finder.findRequiredView(source, R.id.rb_activity_homepage_share, "field 'rbShare'");
    target.rbShare = finder.castView(view, R.id.rb_activity_homepage_share, "field 'rbShare'");
    view = finder.findRequiredView(source, R.id.vp_activity_homepage, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_activity_homepage, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.crg_activity_homepage, "field 'crg'");
    target.crg = finder.castView(view, R.id.crg_activity_homepage, "field 'crg'");
    view = finder.findRequiredView(source, R.id.sdv_activity_homepage_bg, "field 'sdvBg'");
    target.sdvBg = finder.castView(view, R.id.sdv_activity_homepage_bg, "field 'sdvBg'");
    view = finder.findRequiredView(source, R.id.line_activity_homepage_move, "field 'vLine'");
    // vLine is declared as a plain View, so the found view is stored without a cast.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.tv_activity_homepage_attention_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_activity_homepage_attention_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_activity_homepage_isattention, "field 'isAttention'");
    target.isAttention = finder.castView(view, R.id.tv_activity_homepage_isattention, "field 'isAttention'");
  }

  /**
   * Clears every field set in bind, in the same order, so the activity holds no view references
   * after unbinding. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.sdvIcon = null;
    target.tvName = null;
    target.tvIntroduce = null;
    target.tvFlows = null;
    target.tvFans = null;
    target.tvAttention = null;
    target.rbWorks = null;
    target.rbTopic = null;
    target.rbShare = null;
    target.viewPager = null;
    target.crg = null;
    target.sdvBg = null;
    target.vLine = null;
    target.tvState = null;
    target.isAttention = null;
  }
}
