/*
 * Screen for editing a group's declaration text. initialize reads the groupId extra and hands it
 * to the presenter, turns the title bar into a back label and a visible save button, and attaches
 * one shared click listener to both. Save passes non-empty text from the edit field to
 * presenter.updateTeamDect. exitActivity, from ITeamDectView, closes the screen. initialize and
 * the save click both use the presenter field, so createPresenter has to have run before either of
 * them.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.ITeamDectView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TeamDectPresenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.ToastUtil;

public class TeamDeclarationActivity extends BaseActivity implements ITeamDectView {
    @Bind(R.id.tv_activity_back)
    TextView tvBack;
    @Bind(R.id.tv_title_jump_white)
    TextView tvSave;
    @Bind(R.id.et_team_declaration_content)
    EditText etContent;
    /**
     * Set only in createPresenter and used with no null check in initialize and in the save
     * branch.
     */
    TeamDectPresenter presenter;

    @Override
    protected void initialize() {
        Intent groupIntent = getIntent();
        // A missing extra gives null, and that null is passed to the presenter unchecked.
        String groupId = groupIntent.getStringExtra("groupId");
        presenter.setGroupId(groupId);
        initView();
        viewSetOnclickListener();
    }

    public void initView() {
        tvBack.setText("小组宣言");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("保存");
    }

    public void viewSetOnclickListener() {
        FeedbackOnClickListener listener = new FeedbackOnClickListener();
        tvBack.setOnClickListener(listener);
        tvSave.setOnClickListener(listener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_team_declaration;
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new TeamDectPresenter(this);
        return presenter;
    }

    @Override
    public void exitActivity() {
        finish();
    }


    /**
     * One instance serves both title views and tells them apart by view id; clicks from any other
     * id match no case and do nothing.
     */
    class FeedbackOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_activity_back:
                    finish();
                    break;
                case R.id.tv_title_jump_white:
                    String content = AppHelper.getEditTextStr(etContent);
                    // TextUtils.isEmpty treats null and "" alike, so the presenter only gets text
                    // of at least one character; empty input shows a toast and the screen stays
                    // open.
                    if (!TextUtils.isEmpty(content)) {
                        presenter.updateTeamDect(content);
                    } else {
                        ToastUtil.show("内容不能为空");
                    }
                    break;
            }
        }
    }
}
