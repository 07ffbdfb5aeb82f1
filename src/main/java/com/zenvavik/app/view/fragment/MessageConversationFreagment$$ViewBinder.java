/*
 * Binds the conversation list and its error view onto the fragment's fields, and nulls both again
 * on unbind.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.view.widget.ErrorView;

public class MessageConversationFreagment$$ViewBinder<T extends MessageConversationFreagment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail when the id is absent or the view has another type; the
    // quoted field name goes into that error.
    view = finder.findRequiredView(source, R.id.xrv_fragment_conversation, "field 'xrvConversation'");
    target.xrvConversation = (XRecyclerView) finder.castView(view, R.id.xrv_fragment_conversation, "field 'xrvConversation'");
    view = finder.findRequiredView(source, R.id.ev_fragment_msg_conversation, "field 'errorView'");
    target.errorView = (ErrorView) finder.castView(view, R.id.ev_fragment_msg_conversation, "field 'errorView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the old views go once unbound.
    target.xrvConversation = null;
    target.errorView = null;
  }
}
