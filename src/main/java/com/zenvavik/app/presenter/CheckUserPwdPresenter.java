/*
 * Confirms the user's password before a sensitive change. checkSource records which change the
 * user came for, clickNext checks the password with the server and on success routes to the
 * change-phone or change-password screen, and safeVerfication skips the password and uses phone
 * verification instead.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ICheckUserPwdView;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import java.util.HashMap;

/**
 * 验证用户密码
 */
public class CheckUserPwdPresenter extends Presenter {
	ICheckUserPwdView view;
	private String uid;
	/**
	 * Values are 0 when unset, 1 for changing the phone number, and 2 for changing the password.
	 * It is set only by checkSource.
	 */
	private int nextType;//下一步的跳转操作

	public void setUid(String uid) {
		this.uid = uid;
	}

	public CheckUserPwdPresenter(IBaseView view) {
		if (view instanceof ICheckUserPwdView) {
			this.view = (ICheckUserPwdView) view;
		} else {
			throw new ViewNoMatchException(getClass().getName());
		}
	}

	/**
	 * A null or unrecognised source leaves nextType as it was, so it stays 0 unless it was set
	 * earlier.
	 */
	public void checkSource(String source) {
		if (source != null) {
			switch (source) {
				case Constants.INTENT_TAG_VERIFY_PWD_PHONE_SOURCE_CHANGE_PHONENUM:
					nextType = 1;
					break;

				case Constants.INTENT_TAG_VERIFY_PWD_PHONE_SOURCE_CHANGE_PWD:
					nextType = 2;
					break;

				default:
					break;
			}
		}
	}

	/**
	 * checkSource should run first. Otherwise a correct password only closes this screen and goes
	 * nowhere else.
	 */
	public void clickNext(String pwd) {
		if (StringUtil.isEmpty(pwd)) {
			view.handleErrorMsg("密码不能为空");
		} else {
			HashMap<String, String> param = new ParamUtil.Builder().add("userId", uid).add("password", pwd).build();
			OkHttpUtils.post().url("https://api.service.example/v1/user/verifyByPassword").tag(getClass().getName()).params(param).build().execute(new ZenvavikCallback4JsonObj<String>() {
				@Override
				protected void handleData(String entity) {
					switch (nextType) {
						case 1://跳转修改手机号码
							view.jump2ChangePhoneNum(uid);
							break;

						case 2://修改密码
							view.jump2ChangePws(uid);
							break;

						default:
							break;
					}
					// Runs for every nextType, including 0, so the screen always closes once the
					// password is accepted.
					view.exitActivity();
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode, String errorMessage) {
					view.handleErrorMsg(errorMessage);
				}
			});
		}
	}

	/**
	 * Opens phone verification for the same uid without checking the password.
	 */
	public void safeVerfication() {
		view.jump2PhoneVerfi(uid);
	}
}
