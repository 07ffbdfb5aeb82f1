/*
 * Finds the back and delete buttons, the search box and the result list of the team search screen
 * by id, casts each one to its field type and stores it on the target activity. unbind nulls the
 * same four fields, which releases the views. bind must run before the activity touches them, and
 * each quoted string names the field in the error raised when a view is absent.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.gg.collectionwidget.xrecyclerview.XRecyclerView;
import com.zenvavik.app.R;

public class SearchTeamActivity$$ViewBinder<T extends com.zenvavik.app.view.activity.SearchTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.ib_delete, "field 'ibDelete'");
    target.ibDelete = (ImageButton) finder.castView(view, R.id.ib_delete, "field 'ibDelete'");
    view = finder.findRequiredView(source, R.id.et_search_team, "field 'etSearchTeam'");
    target.etSearchTeam = (EditText) finder.castView(view, R.id.et_search_team, "field 'etSearchTeam'");
    view = finder.findRequiredView(source, R.id.xrv_team_search, "field 'mXRecyclerView'");
    target.mXRecyclerView = (XRecyclerView) finder.castView(view, R.id.xrv_team_search, "field 'mXRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.ibBack = null;
    target.ibDelete = null;
    target.etSearchTeam = null;
    target.mXRecyclerView = null;
  }
}
