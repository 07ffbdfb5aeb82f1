/*
 * Holds a text box for the team declaration and hands its current contents to any caller of
 * getDeclaration. A TeamDeclarationPresenter is attached as this view's presenter through
 * createPresenter.
 */
package com.zenvavik.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.ITeamDeclarationView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TeamDeclarationPresenter;
import com.zenvavik.app.utils.AppHelper;

/**
 * 创建团队-设置团队宣言
 */
public class TeamDeclarationFragment extends BaseFragment implements ITeamDeclarationView, View.OnClickListener {

    TeamDeclarationPresenter presenter;

    @Bind(R.id.et_team_declaration)
    EditText etTeamDelt;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_team_declaration, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new TeamDeclarationPresenter(this);
        return presenter;
    }

    @Override
    public String getDeclaration() {
        // Reads the field at call time and caches nothing, so the value is whatever the user has
        // typed so far.
        return AppHelper.getEditTextStr(etTeamDelt);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
