/*
 * Runs the first step of safe verification, where the user enters the current password. initialize
 * passes the source extra and uid to CheckUserPwdPresenter, and Next sends the typed password to
 * clickNext. The presenter answers through three jump callbacks. Each one opens the next screen
 * with the uid under "intent_tag_uid", and those that open ChangePhoneNumActivity also pass a code
 * type that sets its title and prefill.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.ICheckUserPwdView;
import com.zenvavik.app.presenter.CheckUserPwdPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;

/**
 * 安全验证的第一步--验证用户密码
 * 
 */
public class CheckUserPwdActivity extends BaseActivity implements
		ICheckUserPwdView {

	@Bind(R.id.tv_activity_check_pwd_forget)
	TextView tvForget;

	@Bind(R.id.et_activity_check_pwd)
	EditText etPwd;

	@Bind(R.id.tv_activity_back)
	TextView tvBack;

	@Bind(R.id.tv_title_name_white)
	TextView tvTitle;

	@Bind(R.id.tv_title_jump_white)
	TextView tvNext;

	CheckUserPwdPresenter presenter;

	@Override
	protected void initialize() {
		String source = getIntent().getStringExtra(
				"intent_tag_verify_pwd_phone_source");
		String uid = getIntent().getStringExtra(
				"intent_tag_uid");
		// The source goes to the presenter before the uid, and both are set before any click can
		// reach the presenter.
		presenter.checkSource(source);
		presenter.setUid(uid);
		initViews();
		initListeners();
	}

	private void initListeners() {
		CheckUserPwdOnClickListener onClickListener = new CheckUserPwdOnClickListener();
		tvForget.setOnClickListener(onClickListener);
		tvBack.setOnClickListener(onClickListener);
		tvNext.setOnClickListener(onClickListener);
	}

	class CheckUserPwdOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_activity_check_pwd_forget:
				// safeVerfication runs before exitActivity, so the presenter acts while this
				// screen is still open.
				presenter.safeVerfication();
				exitActivity();
				break;

			case R.id.tv_activity_back:
				exitActivity();
				break;

			case R.id.tv_title_jump_white:
				String pwd = AppHelper.getEditTextStr(etPwd);
				presenter.clickNext(pwd);
				break;

			default:
				break;
			}
		}

	}

	@Override
	protected int setContentViewID() {
		return R.layout.activity_check_pwd;
	}

	private void initViews() {
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(AppHelper.getString(R.string.verify_pwd));
		tvNext.setVisibility(View.VISIBLE);
		tvNext.setText(AppHelper.getString(R.string.next));
	}

	@Override
	protected Presenter createPresenter() {
		presenter = new CheckUserPwdPresenter(this);
		return presenter;
	}

	/**
	 * 进入更改手机号界面
	 */
	@Override
	public void jump2ChangePhoneNum(String uid) {
		Intent intent = new Intent(getApplicationContext(),
				ChangePhoneNumActivity.class);
		// "source_phone" makes ChangePhoneNumActivity title the screen 验证新手机 without prefilling
		// the number field.
		intent.putExtra("intent_Verification_code_type",
				"source_phone");
		intent.putExtra("intent_tag_uid", uid);
		startActivity(intent);
	}

	/**
	 * 进入更改登陆密码界面
	 */
	@Override
	public void jump2ChangePws(String uid) {
		Intent intent = new Intent(getApplicationContext(),
				ChangePwdActivity.class);
		// Same extra key that ChangePwdActivity.initialize reads.
		intent.putExtra("intent_tag_uid", uid);
		startActivity(intent);
	}

	/**
	 * 进入手机号码验证界面
	 */
	@Override
	public void jump2PhoneVerfi(String uid) {
		Intent intent = new Intent(getApplicationContext(),
				ChangePhoneNumActivity.class);
		// "intent_safe_verfication" makes ChangePhoneNumActivity prefill the number field with the
		// stored user's phone number under the 安全验证 title.
		intent.putExtra("intent_Verification_code_type",
				"intent_safe_verfication");
		intent.putExtra("intent_tag_uid", uid);
		startActivity(intent);
	}

}
