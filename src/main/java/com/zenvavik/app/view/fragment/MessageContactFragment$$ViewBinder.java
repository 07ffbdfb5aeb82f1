/*
 * Binds the three views the contact list screen uses onto the fragment's fields and clears them
 * again, so the fragment can reach its toggle, list and error view only between bind and unbind.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.gg.collectionwidget.ToggleButton;
import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;
import com.zenvavik.app.view.widget.ErrorView;

public class MessageContactFragment$$ViewBinder<T extends MessageContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // field name goes into that error message.
    view = finder.findRequiredView(source, R.id.tb_fragment_message_chat, "field 'toggleButton'");
    target.toggleButton = (ToggleButton) finder.castView(view, R.id.tb_fragment_message_chat, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.xrv_fragment_message_chat, "field 'mXRecyclerView'");
    target.mXRecyclerView = (XRecyclerView) finder.castView(view, R.id.xrv_fragment_message_chat, "field 'mXRecyclerView'");
    view = finder.findRequiredView(source, R.id.ev_fragment_msg_contact, "field 'errorView'");
    target.errorView = (ErrorView) finder.castView(view, R.id.ev_fragment_msg_contact, "field 'errorView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's hold on the old view tree once its views go away.
    target.toggleButton = null;
    target.mXRecyclerView = null;
    target.errorView = null;
  }
}
