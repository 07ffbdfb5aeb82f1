/*
 * Shows the new-password screen that follows verification. initialize passes the uid from the
 * intent to ChangePwdPresenter, sets the title and sure button, and registers listeners. Tapping
 * sure sends both typed passwords to changePwd, while a focus listener clears a first password
 * that is too short.
 */
package com.zenvavik.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.IChangePwdView;
import com.zenvavik.app.presenter.ChangePwdPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.ToastUtil;

/**
 * 安全验证之后设置新密码界面
 * 
 */
public class ChangePwdActivity extends BaseActivity implements
		IChangePwdView,View.OnFocusChangeListener {

	@Bind(R.id.et_activity_change_pwd)
	EditText etPwd;

	@Bind(R.id.tv_activity_back)
	TextView tvBack;

	@Bind(R.id.tv_title_name_white)
	TextView tvTitle;

	@Bind(R.id.tv_title_jump_white)
	TextView tvSure;

	@Bind(R.id.et_activity_confirm_pwd_again)
	EditText etPwdConfirmAgain;

	/**
	 * Set only in createPresenter, which has to run before initialize calls setUid.
	 */
	ChangePwdPresenter presenter;

	@Override
	protected void initialize() {
		String uid = getIntent().getStringExtra(
				"intent_tag_uid");
		presenter.setUid(uid);
		initViews();
		setListeners();
	}

	private void setListeners() {
		ChangePwdOnClickListener onClickListener = new ChangePwdOnClickListener();
		tvBack.setOnClickListener(onClickListener);
		tvSure.setOnClickListener(onClickListener);
		// Only the first password field gets the length check; the confirm field has none.
		etPwd.setOnFocusChangeListener(this);
	}

	class ChangePwdOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_activity_back:
				exitActivity();
				break;

			case R.id.tv_title_jump_white:
				String pwd = AppHelper.getEditTextStr(etPwd);
				String confirmPwdAgain = AppHelper.getEditTextStr(etPwdConfirmAgain);
				// Matching the two entries is left to the presenter; neither is compared here.
				presenter.changePwd(pwd, confirmPwdAgain);
				break;

			default:
				break;
			}
		}

	}

	@Override
	protected int setContentViewID() {
		return R.layout.activity_change_pwd;
	}

	private void initViews() {
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("新设密码");
		tvSure.setVisibility(View.VISIBLE);
		tvSure.setText(AppHelper.getString(R.string.sure));
	}

	@Override
	protected Presenter createPresenter() {
		presenter = new ChangePwdPresenter(this);
		return presenter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.et_activity_change_pwd:
			// Checks only when focus leaves the field: five characters such as "12345" are cleared
			// with a toast, while six or more are kept.
			if (!hasFocus) {
				if (etPwd.length() < 6) {
					ToastUtil.show("密码至少6位");
					etPwd.setText("");
				}
			}
			break;
		}
	}
}
