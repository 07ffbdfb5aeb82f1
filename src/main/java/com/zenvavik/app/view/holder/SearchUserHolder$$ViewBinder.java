/*
 * Wires SearchUserHolder's eight widget fields to views in the search-result row, and releases
 * them. bind finds each id in the item view and casts the view to the field's type, raising an
 * error that names the quoted field if the id is absent or the type differs. unbind sets the same
 * eight fields back to null.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gg.collectionwidget.CircleImageView;
import com.zenvavik.app.R;

public class SearchUserHolder$$ViewBinder<T extends SearchUserHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_holder_search_icon, "field 'sdvIcon'");
    target.sdvIcon = finder.castView(view, R.id.sdv_holder_search_icon, "field 'sdvIcon'");
    view = finder.findRequiredView(source, R.id.tv_holder_search_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_holder_search_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_holder_search_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_holder_search_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_holder_work_num, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_holder_work_num, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.tv_holder_search_popularity, "field 'tvPop'");
    target.tvPop = finder.castView(view, R.id.tv_holder_search_popularity, "field 'tvPop'");
    // The three cover views are bound separately; SearchUserHolder shows them in order, filling
    // the first, then the second, then the third, according to the image count.
    view = finder.findRequiredView(source, R.id.sdv_holder_search_work_cover_1, "field 'sdvOne'");
    target.sdvOne = finder.castView(view, R.id.sdv_holder_search_work_cover_1, "field 'sdvOne'");
    view = finder.findRequiredView(source, R.id.sdv_holder_search_work_cover_2, "field 'sdvTwo'");
    target.sdvTwo = finder.castView(view, R.id.sdv_holder_search_work_cover_2, "field 'sdvTwo'");
    view = finder.findRequiredView(source, R.id.sdv_holder_search_work_cover_3, "field 'sdvThr'");
    target.sdvThr = finder.castView(view, R.id.sdv_holder_search_work_cover_3, "field 'sdvThr'");
  }

  /**
   * After this, any use of these fields before the next bind would hit null.
   */
  @Override public void unbind(T target) {
    target.sdvIcon = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvNums = null;
    target.tvPop = null;
    target.sdvOne = null;
    target.sdvTwo = null;
    target.sdvThr = null;
  }
}
