/*
 * Binds the eighteen views of the user screen from the source into UserFragment's fields and sets
 * all of them back to null on unbind. For each field it finds the view by id, then casts it to the
 * field's declared type, so the RelativeLayout rows, the SwipeRefreshLayout, the ImageView and the
 * TextViews each get their own type. The quoted field names go into the error message when a
 * lookup or cast fails. Any binding added to or removed from UserFragment needs a matching pair
 * here and a matching line in unbind.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

/**
 * All 18 views are required: a layout missing any of these ids makes bind fail at once rather than
 * leave a null field for later.
 */
public class UserFragment$$ViewBinder<T extends com.zenvavik.app.view.fragment.UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A failed lookup throws part way through, so later fields are set only when every lookup before
   * them succeeded.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_fragment_user_info, "field 'rlInfo'");
    // castView fails if the id names a view of another type, for example a TextView where a
    // RelativeLayout is declared.
    target.rlInfo = finder.castView(view, R.id.rl_fragment_user_info, "field 'rlInfo'");
    view = finder.findRequiredView(source, R.id.rl_fragment_user_collect, "field 'rlCollect'");
    target.rlCollect = finder.castView(view, R.id.rl_fragment_user_collect, "field 'rlCollect'");
    view = finder.findRequiredView(source, R.id.rl_fragment_user_topic, "field 'rlTopic'");
    target.rlTopic = finder.castView(view, R.id.rl_fragment_user_topic, "field 'rlTopic'");
    view = finder.findRequiredView(source, R.id.rl_fragment_user_lable, "field 'rlLable'");
    target.rlLable = finder.castView(view, R.id.rl_fragment_user_lable, "field 'rlLable'");
    view = finder.findRequiredView(source, R.id.rl_fragment_user_porfile, "field 'rlPorfile'");
    target.rlPorfile = finder.castView(view, R.id.rl_fragment_user_porfile, "field 'rlPorfile'");
    view = finder.findRequiredView(source, R.id.rl_fragment_user_cache, "field 'rlCahe'");
    target.rlCahe = finder.castView(view, R.id.rl_fragment_user_cache, "field 'rlCahe'");
    view = finder.findRequiredView(source, R.id.rl_fragment_user_about, "field 'rlAbout'");
    target.rlAbout = finder.castView(view, R.id.rl_fragment_user_about, "field 'rlAbout'");
    // Cast to SwipeRefreshLayout, which setListeners and refreshUserInfo in UserFragment use
    // directly.
    view = finder.findRequiredView(source, R.id.srl_fragment_user, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.srl_fragment_user, "field 'refreshLayout'");
    // Cast to ImageView, the declared type of the field that Glide draws the avatar into.
    view = finder.findRequiredView(source, R.id.sdv_fragment_user_icon, "field 'sdvIcon'");
    target.sdvIcon = finder.castView(view, R.id.sdv_fragment_user_icon, "field 'sdvIcon'");
    view = finder.findRequiredView(source, R.id.tv_fragment_user_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_fragment_user_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_fragment_user_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_fragment_user_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_fragment_user_popularity, "field 'tvPopularity'");
    target.tvPopularity = finder.castView(view, R.id.tv_fragment_user_popularity, "field 'tvPopularity'");
    view = finder.findRequiredView(source, R.id.tv_fragment_user_collect_nums, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_fragment_user_collect_nums, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.tv_fragment_user_topic_nums, "field 'tvTopic'");
    target.tvTopic = finder.castView(view, R.id.tv_fragment_user_topic_nums, "field 'tvTopic'");
    view = finder.findRequiredView(source, R.id.tv_fragment_user_lable_nums, "field 'tvLable'");
    target.tvLable = finder.castView(view, R.id.tv_fragment_user_lable_nums, "field 'tvLable'");
    view = finder.findRequiredView(source, R.id.tv_fragment_user_cache_nums, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_fragment_user_cache_nums, "field 'tvCache'");
    view = finder.findRequiredView(source, R.id.rl_fragment_user_address_book, "field 'rlAddressBook'");
    target.rlAddressBook = finder.castView(view, R.id.rl_fragment_user_address_book, "field 'rlAddressBook'");
    view = finder.findRequiredView(source, R.id.rl_fragment_user_notification, "field 'rlNotification'");
    target.rlNotification = finder.castView(view, R.id.rl_fragment_user_notification, "field 'rlNotification'");
  }

  /**
   * Clears all eighteen fields so the fragment keeps no views once its layout is gone. Any
   * UserFragment method that touches a view after this would find null.
   */
  @Override public void unbind(T target) {
    target.rlInfo = null;
    target.rlCollect = null;
    target.rlTopic = null;
    target.rlLable = null;
    target.rlPorfile = null;
    target.rlCahe = null;
    target.rlAbout = null;
    target.refreshLayout = null;
    target.sdvIcon = null;
    target.tvName = null;
    target.tvIntroduce = null;
    target.tvPopularity = null;
    target.tvCollect = null;
    target.tvTopic = null;
    target.tvLable = null;
    target.tvCache = null;
    target.rlAddressBook = null;
    target.rlNotification = null;
  }
}
