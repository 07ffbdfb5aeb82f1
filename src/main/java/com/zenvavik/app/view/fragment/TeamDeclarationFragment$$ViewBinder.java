/*
 * Binds the declaration EditText of TeamDeclarationFragment by id, failing with the quoted field
 * name if it is missing or of another type, and sets it to null on unbind.
 */
package com.zenvavik.app.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class TeamDeclarationFragment$$ViewBinder<T extends TeamDeclarationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_team_declaration, "field 'etTeamDelt'");
    target.etTeamDelt = (EditText) finder.castView(view, R.id.et_team_declaration, "field 'etTeamDelt'");
  }

  @Override public void unbind(T target) {
    target.etTeamDelt = null;
  }
}
