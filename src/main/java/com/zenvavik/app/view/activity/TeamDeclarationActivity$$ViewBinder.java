/*
 * Binds the three view fields of TeamDeclarationActivity to views in the given source by layout
 * id, and unbind sets them back to null. bind finds each required view and casts it to its field's
 * type. A missing id or a wrong view type makes bind fail, and any fields after that one stay
 * unset.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvavik.app.R;

public class TeamDeclarationActivity$$ViewBinder<T extends TeamDeclarationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The third argument only names the field when a lookup or cast is reported as failing; it
     * plays no part in finding the view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_activity_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_activity_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title_jump_white, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_title_jump_white, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.et_team_declaration_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_team_declaration_content, "field 'etContent'");
    }

    @Override public void unbind(T target) {
        target.tvBack = null;
        target.tvSave = null;
        target.etContent = null;
    }
}
