/*
 * Runs the screen that takes a phone number and an SMS code and hands both to
 * ChangePhoneNumPresenter. createPresenter stores the presenter, and initialize reads the uid and
 * the code-type extra. The code type then picks the title and whether the number field is
 * prefilled with the stored user's phone number. Clicks go to one shared listener that asks the
 * presenter for a code or submits the number and code, and the presenter answers through the
 * IChangePhoneNumView methods, which restyle the get-code button, open ChangePwdActivity or report
 * errors.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.inter.view.IChangePhoneNumView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.presenter.ChangePhoneNumPresenter;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.ToastUtil;
import com.zenvavik.app.view.widget.ZenvavikAlertDialog;

/**
 * 修改登陆手机号码(验证原手机号码,验证新手机号码)
 * 
 */
public class ChangePhoneNumActivity extends BaseActivity implements
		IChangePhoneNumView {

	@Bind(R.id.tv_activity_back)
	TextView tvBack;

	@Bind(R.id.tv_title_name_white)
	TextView tvTitle;

	@Bind(R.id.tv_title_jump_white)
	TextView tvSure;

	@Bind(R.id.tv_activity_change_phone_num_get_code)
	TextView tvGetVerfiCode;

	@Bind(R.id.et_activity_change_phone_num_input_num)
	EditText etNum;

	@Bind(R.id.et_activity_change_phone_num_input_code)
	EditText etCode;

	@Bind(R.id.ib_change_phonenum_delete)
	ImageButton ibDelete;

	/**
	 * Assigned only in createPresenter, and initialize and every click use it, so that method must
	 * have run first or setUid throws a NullPointerException.
	 */
	ChangePhoneNumPresenter presenter;

	/**
	 * Holds "source_phone", "intent_safe_verfication" or another value, and is passed unchanged to
	 * getCode and uploadUser.
	 */
	String codeType;
	UserModel userModel;

	/**
	 * Stays null when UserModel has no stored user, and in the safe-verification case it is still
	 * what the number field is set to.
	 */
	String phoneNum;

	@Override
	protected void initialize() {
		userModel = new UserModel();
		UserEntity user = userModel.getUser();
		if (user != null) {
			phoneNum = user.phoneNum;
		}
		String uid = getIntent().getStringExtra(
				"intent_tag_uid");
		codeType = getIntent().getStringExtra(
				"intent_Verification_code_type");
		presenter.setUid(uid);
		initViews();
		setListeners();
	}

	private void setListeners() {
		// 点击事件
		ChangePhoneNumOnClickListener onClickListener = new ChangePhoneNumOnClickListener();
		tvBack.setOnClickListener(onClickListener);
		tvSure.setOnClickListener(onClickListener);
		tvGetVerfiCode.setOnClickListener(onClickListener);
		ibDelete.setOnClickListener(onClickListener);

		// 设置接收短信输入框监听器
		etNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				ibDelete.setVisibility(View.VISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				ibDelete.setVisibility(View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {
				String phoneNum = AppHelper.getEditTextStr(etNum);
				if (TextUtils.isEmpty(phoneNum)) {
					ibDelete.setVisibility(View.GONE);
				}
			}
		});
	}

	class ChangePhoneNumOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_activity_back:
				exitActivity();
				break;

			case R.id.tv_activity_change_phone_num_get_code:
				String phoneNum = AppHelper.getEditTextStr(etNum);
				presenter.getCode(codeType, phoneNum);
				break;

			case R.id.tv_title_jump_white:
				String phoneNum1 = AppHelper.getEditTextStr(etNum);
				String code = AppHelper.getEditTextStr(etCode);
				presenter.uploadUser(codeType, phoneNum1, code);
				break;
			case R.id.ib_change_phonenum_delete:
				etNum.setText("");
				ibDelete.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected int setContentViewID() {
		return R.layout.activity_change_phone_num;
	}

	private void initViews() {
		tvTitle.setVisibility(View.VISIBLE);
		// codeType must be non-null here, which holds when the caller put the extra, as both jump
		// methods of CheckUserPwdActivity do.
		if (codeType.equals("source_phone")) {
			tvTitle.setText("验证新手机");
		} else if (codeType.equals("intent_safe_verfication")) {
			tvTitle.setText("安全验证");
			etNum.setText(phoneNum);
		} else {
			tvTitle.setText("安全验证");
			etNum.setHint("请输入手机号");
		}
		tvSure.setVisibility(View.VISIBLE);
		tvSure.setText(AppHelper.getString(R.string.sure));
	}

	@Override
	protected Presenter createPresenter() {
		presenter = new ChangePhoneNumPresenter(this);
		return presenter;
	}

	@Override
	public void jump2SetPsw(String uid) {
		Intent intent = new Intent(getApplicationContext(),
				ChangePwdActivity.class);
		intent.putExtra("intent_tag_uid", uid);
		startActivity(intent);
	}

	/**
	 * 控制验证码按钮状态-是否可点击
	 * 
	 * @param clickable
	 *            true:可点击
	 */
	@Override
	public void viewCanClick(boolean clickable) {
		tvGetVerfiCode.setClickable(clickable);
	}

	@Override
	public void viewChangeState(SpannableString button, int color) {
		tvGetVerfiCode.setText(button);
		tvGetVerfiCode.setTextColor(color);
	}

	/**
	 * 改变控件状态
	 * 
	 * @param state
	 *            状态
	 * @param color
	 *            颜色
	 */
	@Override
	public void changeState(String state, int color) {
		tvGetVerfiCode.setText(state);
		tvGetVerfiCode.setTextColor(color);
	}

	@Override
	public void handleErrorMsgWithErrorCode(int errorCode, String msg) {
		// Only errorCode 209 gets a dialog, and its button handler does nothing; any other code
		// shows msg as a toast.
		if (209 == errorCode) {
			new ZenvavikAlertDialog(ChangePhoneNumActivity.this).builder().setMsg(
					"该号码已绑定其他蓝铅笔账号!").setYesButton("换个手机号吧",
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					}).show();
		} else {
			ToastUtil.show(msg);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so the presenter's timeout is cancelled when the screen goes
		// away.
		presenter.cancleTimeOut();
	}
}
