/*
 * Drives the screen that uses a phone number and an SMS code, for three flows: changing the bound
 * phone number, a security check that leads on to setting a password, and recovering a forgotten
 * password. uploadUser and getCode pick the flow from a source-type string taken from Constants.
 * When a code is sent successfully, a 60-second TimeCount starts; it greys out the send button and
 * shows the seconds left. The phone-change flow takes two requests: the SMS code is verified
 * first, and only after that does changePhoneNum update the number, refresh the cached user, and
 * post a ChangePhoneNumEvent. cancleTimeOut stops any countdown that is still running.
 */
package com.zenvavik.app.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.gg.collectionwidget.common.NoBugCountDownTimer;
import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.entities.UserInfoEntity;
import com.zenvavik.app.event.ChangePhoneNumEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IChangePhoneNumView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ChangePhoneNumPresenter extends Presenter {

	IChangePhoneNumView view;
	private String uid;
	/**
	 * Holds the most recently started countdown, or null once it has been cancelled or before any
	 * code has been sent.
	 */
	NoBugCountDownTimer timeCount;

	public ChangePhoneNumPresenter(IBaseView view){
		if (view instanceof IChangePhoneNumView) {
			this.view=(IChangePhoneNumView)view;
		}else{
			throw new ViewNoMatchException(getClass().getName());
		}
	}
	
	/**
	 * type must not be null. The phone-change source goes to the two-step number change, the
	 * safe-verification source goes to the code check followed by setting a password, and any
	 * other value, including an unknown one, goes to forgot-password.
	 */
	public void uploadUser(String type, String phoneNum, String code){
		if (type.equals(Constants.INTENT_TAG_VERIFY_PWD_PHONE_SOURCE_CHANGE_PHONENUM)){
			uploadVerficationNewPhoneNum(phoneNum,code);
		}else if(type.equals(Constants.INTENT_SAFE_VERFICATION)){
			uploadSafeVerfication(phoneNum,code);
		}else {
			logInForgotPwd(phoneNum,code);
		}
	}
	/**
	 * Only the phone-change source asks for a "chtel" code. Every other type asks for the
	 * password-reset ("repwd") code.
	 */
	public void getCode(String type,String phoneNum){
		if (type.equals(Constants.INTENT_TAG_VERIFY_PWD_PHONE_SOURCE_CHANGE_PHONENUM)){
			getChangePhoneNumCode(phoneNum);
		}else {
			findPSWCode(phoneNum);
		}
	}

	/**
	 * 获取验证码
	 * @param phoneNum 手机号码
	 */
	public void getChangePhoneNumCode(String phoneNum){
		if(StringUtil.isEmpty(phoneNum)){
			view.handleErrorMsg("手机号码不能为空");
		}else{
			// The tagType "chtel" must match the one sent later in uploadVerficationNewPhoneNum,
			// so that the code is checked under the same purpose it was issued for.
			HashMap<String, String> params = new ParamUtil.Builder().add("tel", phoneNum).add("tagType", "chtel").build();
			OkHttpUtils.post().url("https://api.service.example/v1/user/smsCodeSend").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<String>(){
				@Override
				protected void handleData(String entity) {
					// The countdown starts only after the server confirms it sent the code. Its
					// total is 60*1000 = 60000 ms, with 1000 ms ticks, so it goes through about 60
					// seconds of labels.
					timeCount=new TimeCount(60*1000,1000);
					timeCount.start();
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode, String errorMessage) {
					view.handleErrorMsgWithErrorCode(errorCode,errorMessage);
				}
			});
		}
	}
	/**
	 * Ignores empty values, so an earlier non-empty uid is kept.
	 */
	public void setUid(String uid){
		if(!StringUtil.isEmpty(uid)){
			this.uid=uid;
		}

	}
	//获取验证码（找回密码）
	public void findPSWCode(String phoneNum){
		if(StringUtil.isEmpty(phoneNum)){
			view.handleErrorMsg("手机号码不能为空");
		}else{
			HashMap<String, String> params = new ParamUtil.Builder().add("tel", phoneNum).add("tagType", "repwd").build();
			OkHttpUtils.post().url("https://api.service.example/v1/user/smsCodeSend").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<String>(){
				@Override
				protected void handleData(String entity) {
					timeCount=new TimeCount(60*1000,1000);
					timeCount.start();
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode, String errorMessage) {
					view.handleErrorMsgWithErrorCode(errorCode,errorMessage);
				}
			});
		}
	}
	/**
	 * 安全验证上传
	 * @param phoneNum
	 * @param code
	 */
	public void uploadSafeVerfication(String phoneNum,String code){
		if(StringUtil.isEmpty(uid)) {
			view.handleErrorMsg("用户信息异常");
		}else if(StringUtil.isEmpty(code)) {
			view.handleErrorMsg("验证码不能为空");
		}else {
			HashMap<String,String> params=new ParamUtil.Builder().add("tel", phoneNum).add("tagType", "repwd").add("code",code).build();
			OkHttpUtils.post().url("https://api.service.example/v1/user/smsCodeVerify").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<String>() {
				@Override
				protected void handleData(String entity) {
					view.jump2SetPsw(uid);
					view.exitActivity();
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode, String errorMessage) {
					view.handleErrorMsgWithErrorCode(errorCode,errorMessage);
				}
			});
		}
	}

	/**
	 * 验证用户新手机
	 * @param phoneNum
	 * @param code
	 */
	public void uploadVerficationNewPhoneNum(final String phoneNum,String code){
		if (StringUtil.isEmpty(uid)) {
			view.handleErrorMsg("用户信息异常");
		}else if (StringUtil.isEmpty(code)) {
			view.handleErrorMsg("验证码不能为空");
		}else {
			HashMap<String,String> params=new ParamUtil.Builder().add("tel",phoneNum).add("tagType","chtel").add("code",code).build();
			OkHttpUtils.post().url("https://api.service.example/v1/user/smsCodeVerify").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<String>() {
				@Override
				protected void handleData(String entity) {
					changePhoneNum(phoneNum);
				}
				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode, String errorMessage) {
					view.handleErrorMsgWithErrorCode(errorCode, errorMessage);
				}
			});

		}
	}
	/**
	 * Sends the new number for this uid. On success it overwrites phoneNum in the cached user when
	 * the ids match, broadcasts the change, and closes the view. On a mismatch it only logs.
	 */
	private void changePhoneNum(final String phoneNum){
		HashMap<String,String> param=new ParamUtil.Builder().add("userId",uid).add("tel",phoneNum).build();
		OkHttpUtils.post().url("https://api.service.example/v1/user/telUpdate").tag(getClass().getName()).params(param).build().execute(new ZenvavikCallback4JsonObj<String>() {
			@Override
			protected void handleData(String entity) {
				LogUtil.d(entity);
				UserModel model=new UserModel();
				UserEntity user=model.getUser();
				if(Integer.parseInt(uid)==user.id){
					user.phoneNum=phoneNum;
					model.saveUser(user);
					//发送通知到各个界面
					EventBus.getDefault().post(new ChangePhoneNumEvent(phoneNum));
					view.exitActivity();
				}else{
					LogUtil.d("用户id不匹配");
				}
			}
			@Override
			protected void handleErrorMsgWithErrorCode(int errorCode, String errorMessage) {
				view.handleErrorMsgWithErrorCode(errorCode,errorMessage);
			}
		});
	}
	/**
	 * 找回密码：校验手机号与验证码后跳转设置密码
	 * @param phoneNum
	 * @param code
	 */
	public void logInForgotPwd(String phoneNum, final String code){
		if(StringUtil.isEmpty(code)){
			view.handleErrorMsg("验证码不能为空");
		}else if(StringUtil.isEmpty(phoneNum)){
			view.handleErrorMsg("手机号码不能为空");
		}else {
			HashMap<String, String> params = new ParamUtil.Builder().add("tel", phoneNum).add("code", code).add("tagType", "3").build();
			OkHttpUtils.post().url("https://api.service.example/v1/User/repwdUpdate").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<UserInfoEntity>() {
				@Override
				protected void handleData(UserInfoEntity entity) {
					// A null reply leaves the screen open and sends no message.
					if(entity!=null){
						String id = entity.id;
						view.jump2SetPsw(id);
						view.exitActivity();
					}
				}
				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode, String errorMessage) {
					view.handleErrorMsgWithErrorCode(errorCode, errorMessage);
				}
			});
		}
	}

	/**
	 * Countdown for the send-code button. Every tick keeps the button disabled and shows the
	 * seconds left, and when it finishes the button is enabled again and its original label comes
	 * back.
	 */
	class TimeCount extends NoBugCountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			view.viewCanClick(false);
			// Whole seconds, rounded down, followed by "s". For 59400 ms this is 59400/1000 = 59,
			// giving "59s" with a length of 3.
			String time=millisUntilFinished / 1000 + "s";
			int length=time.length();
			SpannableString ss = new SpannableString(time);
			// Colours the digits, from 0 to length-1 (0 to 2 for "59s"), light blue, and the
			// trailing "s", from length-1 to length, in time_color. This relies on the text always
			// ending in a single "s".
			ss.setSpan(new ForegroundColorSpan(AppHelper.getColor(R.color.light_blue_color)), 0, length-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(AppHelper.getColor(R.color.time_color)), length-1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			view.viewChangeState(ss, AppHelper.getColor(R.color.light_blue_color));

		}

		@Override
		public void onFinish() {
			view.viewCanClick(true);
			view.changeState("获取验证码", AppHelper.getColor(R.color.iron_gray));
		}
	}
	/**
	 * Safe to call repeatedly. The reference is cleared after cancelling, so a second call does
	 * nothing.
	 */
	public void cancleTimeOut(){
		if(timeCount!=null){
			timeCount.cancel();
			timeCount=null;
		}
	}

	
}
