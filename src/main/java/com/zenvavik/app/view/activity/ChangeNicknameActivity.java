/*
 * Edits the user's nickname. initialize hands the nickname and uid from the intent to the
 * presenter and sets up the title bar. The presenter can fill the edit box through initNickname,
 * and the save text sends the box's current text to saveNickname. Back closes the screen through
 * exitActivity.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IChangeNicknameView;
import com.zenvavik.app.presenter.ChangeNicknamePresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;

/**
 * 描述：昵称
 *
 */
public class ChangeNicknameActivity extends BaseActivity implements IChangeNicknameView{

    @Bind(R.id.tv_activity_back)
    TextView tvBack;

    @Bind(R.id.tv_title_name_white)
    TextView tvTitle;

    @Bind(R.id.tv_title_jump_white)
    TextView tvSave;

    @Bind(R.id.et_activity_change_nickname)
    EditText etNickname;

    ChangeNicknamePresenter presenter;

    @Override
    protected void initialize() {
        //接受传递过来的信息
        Intent intent = getIntent();
        // With a null intent the presenter receives neither value.
        if (intent != null) {
            String nickname = intent.getStringExtra("intent_tag_nickname");
            String uid = intent.getStringExtra("intent_tag_uid");
            presenter.setNickName(nickname);
            presenter.setUid(uid);
        }
        initViews();
        setListeners();
    }

    private void initViews() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(AppHelper.getString(R.string.nickname));
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(AppHelper.getString(R.string.save));
    }

    private void setListeners() {
        ChangeNicknameOnClickListener onClickListener = new ChangeNicknameOnClickListener();
        tvBack.setOnClickListener(onClickListener);
        tvSave.setOnClickListener(onClickListener);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_change_nickname;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new ChangeNicknamePresenter(this);
    }

    @Override
    public void initNickname(String nickName) {
        // setText replaces whatever the user typed, and a null name shows an empty box.
        etNickname.setText(nickName);
    }

    class ChangeNicknameOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_activity_back :
                    exitActivity();
                    break;
                case R.id.tv_title_jump_white :
                    // The text is read at tap time, so edits made after initNickname are what is
                    // saved.
                    String nickname = AppHelper.getEditTextStr(etNickname);
                    presenter.saveNickname(nickname);
                    break;
            }
        }
    }

}
