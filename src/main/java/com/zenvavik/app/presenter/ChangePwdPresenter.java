/*
 * Sets a new password for a known uid. It checks that the two entries are present and equal, posts
 * the password to the server with a loading indicator shown, and on success closes the view and
 * broadcasts a ChangePwdEvent. Server errors appear as a toast, not through the view.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.event.ChangePwdEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IChangePwdView;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ChangePwdPresenter extends Presenter {

	IChangePwdView view;
	private String uid;

	public ChangePwdPresenter(IBaseView view){
		if (view instanceof IChangePwdView) {
			this.view=(IChangePwdView)view;
		}else{
			throw new ViewNoMatchException(getClass().getName());
		}
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Example: ("abc", "") fails the second check, ("abc", "abd") fails the equality check, and
	 * ("abc", "abc") is sent. At that point rePwd equals pwd, so sending rePwd sends the confirmed
	 * password.
	 */
	public void changePwd(String pwd,String rePwd) {
		if(StringUtil.isEmpty(pwd)){
			view.handleErrorMsg("密码不能为空");
		}else if((!StringUtil.isEmpty(pwd))&&StringUtil.isEmpty(rePwd)) {
			view.handleErrorMsg("请二次确认密码");
		}else if(!pwd.equals(rePwd)){
			view.handleErrorMsg("输入密码不相同");
		}else{
			view.showLoading("正在处理中...");
			HashMap<String, String> param = new ParamUtil.Builder().add("userId",uid).add("password",rePwd).build();
			OkHttpUtils.post().url("https://api.service.example/v1/user/passwordUpdate").tag(getClass().getName()).params(param).build().execute(new ZenvavikCallback4JsonObj<String>() {
				@Override
				protected void handleData(String entity) {
					// The view is closed before the event is posted, so subscribers are told after
					// the exit has been requested.
					view.exitActivity();
					EventBus.getDefault().post(new ChangePwdEvent());//通知更新用户信息
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode, String errorMessage) {
					ToastUtil.show(errorMessage);
				}

				// onAfter is overridden so that the indicator shown before the request is hidden
				// again.
				@Override
				public void onAfter() {
					view.hideLoading();
				}
			});
		}
	}
}
