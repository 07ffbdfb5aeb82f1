/*
 * Handles the login screen: phone and password fields, each with a clear button, plus links to
 * password recovery and old-user login. Login clicks read both fields and pass the strings to
 * LoginPresenter, which calls jump2Main when it is done. Text watchers keep each clear button in
 * step with its field, and the fragment itself handles both clear buttons' clicks.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.ILoginView;
import com.zenvavik.app.presenter.LoginPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.ActivityManager;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.view.activity.ChangePhoneNumActivity;
import com.zenvavik.app.view.activity.MainActivity;
import com.zenvavik.app.view.activity.OldUserLogInActivity;

/**
 *
 * 登录
 */

public class LoginFragment extends BaseFragment implements ILoginView, View.OnClickListener {
    @Bind(R.id.et_fragment_login_phonenum)
    EditText etPhoneNum;
    @Bind(R.id.et_fragment_login_pwd)
    EditText etPwd;
    @Bind(R.id.ib_phonenum_delete)
    ImageButton ibNumDelete;
    @Bind(R.id.ib_password_delete)
    ImageButton ibPswDelete;
    /**
     * Set in createPresenter and read only when login is clicked.
     */
    LoginPresenter presenter;
    @OnClick(R.id.btn_fragment_login)
    public void login(){//用户登录
        // Both strings are read through AppHelper and handed over unchecked, so empty or invalid
        // input is left to the presenter.
        String phoneNum = AppHelper.getEditTextStr(etPhoneNum);
        String pwd = AppHelper.getEditTextStr(etPwd);
        presenter.clickLogin(phoneNum,pwd);
    }
    @OnClick(R.id.tv_fragment_pwd_forgot)
    public void forgotPwd(){//忘记密码跳转到修改手机号界面
        Intent intent = new Intent(getContext(),ChangePhoneNumActivity.class);
        // The extra key and value tell ChangePhoneNumActivity which flow it was opened for, and
        // that screen must expect this exact pair.
        intent.putExtra("intent_Verification_code_type", "intent_log_in_forgot_pwd");
        startActivity(intent);
    }
    @OnClick(R.id.old_user_log_in)
    public void oldUserLogIn(){//前往旧用户登陆
        startActivity(new Intent(getContext(),OldUserLogInActivity.class));
    }

    /**
     * 获得Fragment的布局
     */
    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_login,null);
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new LoginPresenter(this);
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewSetOnClick();
    }

    private void viewSetOnClick() {
        // Both clear buttons share this fragment as their listener and are told apart by id in
        // onClick.
        ibNumDelete.setOnClickListener(this);
        ibPswDelete.setOnClickListener(this);
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Hide in before and show in onTextChanged, then hide again in afterTextChanged if
                // the field is empty. Typing 1 into an empty field ends visible, and deleting the
                // last character ends gone.
                ibNumDelete.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ibNumDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is read again rather than using s, and the same AppHelper helper is
                // used as in login.
                String phoneNum = AppHelper.getEditTextStr(etPhoneNum);
                if (TextUtils.isEmpty(phoneNum)) {
                    ibNumDelete.setVisibility(View.GONE);
                }
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ibPswDelete.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ibPswDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone field: the password clear button ends hidden only when
                // the field is empty.
                String psw = AppHelper.getEditTextStr(etPwd);
                if (TextUtils.isEmpty(psw)) {
                    ibPswDelete.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public void jump2Main() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // MainActivity is started before the ActivityManager call that receives
        // MainActivity.class.
        startActivity(intent);
        ActivityManager.getInstance().finishActivitys2Assign(MainActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_phonenum_delete:
                // setText("") also fires the watcher, which hides the button on its own. The
                // explicit GONE on the next line makes the result the same without it.
                etPhoneNum.setText("");
                ibNumDelete.setVisibility(View.GONE);
                break;
            case R.id.ib_password_delete:
                etPwd.setText("");
                ibPswDelete.setVisibility(View.GONE);
                break;
        }
    }
}
