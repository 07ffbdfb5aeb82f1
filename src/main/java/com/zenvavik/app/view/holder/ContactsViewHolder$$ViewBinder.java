/*
 * Attaches the name, nickname and action-button views of a contact row to a ContactsViewHolder by
 * id, failing if one is absent. unbind nulls all three fields.
 */
package com.zenvavik.app.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class ContactsViewHolder$$ViewBinder<T extends ContactsViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_holder_contact_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_holder_contact_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_holder_contact_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_holder_contact_nickname, "field 'tvNickname'");
    // tvBtn is a TextView that ContactsViewHolder uses as the row's action button.
    view = finder.findRequiredView(source, R.id.tv_holder_contact_btn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tv_holder_contact_btn, "field 'tvBtn'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvNickname = null;
    target.tvBtn = null;
  }
}
