/*
 * Lets a new user set a password for the phone number passed in by the launching intent, then
 * hands both to SetPwdPresenter to register. A TextWatcher keeps the clear button shown only while
 * the password field has text. One click listener handles back, clear and submit by view id. The
 * presenter reports success through jump2ChooseLab, which forwards the returned UserEntity to the
 * next screen.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.inter.view.ISetPwdView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.SetPwdPresenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.ToastUtil;

public class RegistSetPwdActivity extends BaseActivity implements ISetPwdView {

    @Bind(R.id.btn_activity_set_pwd_sure)
    Button btnSure;
    @Bind(R.id.ib_activity_set_pwd_back)
    ImageButton ibBack;
    @Bind(R.id.et_activity_set_pwd_pwd)
    EditText etPwd;
    @Bind(R.id.ib_set_psw_delete)
    ImageButton ibPswDelete;

    SetPwdPresenter presenter;
    String phoneNum;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected Presenter createPresenter() {
        return presenter = new SetPwdPresenter(this);
    }

    @Override
    protected void initialize() {
        Intent intent = getIntent();
        if (intent != null) {
            // phoneNum stays null if there is no intent or no such extra, and is sent as is on
            // submit.
            phoneNum = intent.getStringExtra("params_phone_num");
        }

        setListeners();
    }

    private void setListeners() {
        RegistSetPwdOnClickListener onClickListener = new RegistSetPwdOnClickListener();
        btnSure.setOnClickListener(onClickListener);
        ibBack.setOnClickListener(onClickListener);
        ibPswDelete.setOnClickListener(onClickListener);

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The three callbacks run in order on every edit: hide, show, then hide again if
                // the field ended up empty, so the button is visible exactly when text remains.
                ibPswDelete.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ibPswDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = AppHelper.getEditTextStr(etPwd);
                if (TextUtils.isEmpty(password)) {
                    ibPswDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void jump2ChooseLab(UserEntity entity) {
        Intent intent = new Intent(getApplication(), ChooseLabActivity.class);
        // This is the same extra key that OrganizingDataActivity reads its UserEntity from.
        intent.putExtra("intent_tag_userinfo", entity);
        startActivity(intent);
    }

    class RegistSetPwdOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ib_activity_set_pwd_back:
                    RegistSetPwdActivity.this.finish();
                    break;
                case R.id.ib_set_psw_delete:  //清空密码
                    // Clearing the text runs the watcher, which already hides the button; the
                    // explicit hide repeats that.
                    etPwd.setText("");
                    ibPswDelete.setVisibility(View.GONE);
                    break;
                case R.id.btn_activity_set_pwd_sure:
                    // The length check counts the text as typed, before trimming, while the value
                    // sent is trimmed of surrounding whitespace. With fewer than 6 characters,
                    // only a toast is shown and nothing is sent.
                    if (etPwd.length() < 6) {
                        ToastUtil.show("密码不能少于6位");
                        break;
                    }
                    presenter.registUser(phoneNum, etPwd.getText().toString().trim());
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
