/*
 * Edits the user's nickname. The caller sets the uid and the current name, and saveNickname checks
 * the input, posts the new value as the "name" user field, and on success updates the cached user,
 * broadcasts a ChangeNicknameEvent, and closes the view.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.ChangeNicknameEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IChangeNicknameView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ChangeNicknamePresenter extends Presenter {
	IChangeNicknameView view;
	private String uid;
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * A null name leaves the input untouched. The view field is always set here, because the
	 * constructor either assigns it or throws.
	 */
	public void setNickName(String name) {
		if (name != null) {
			view.initNickname(name);
		}
	}

	public ChangeNicknamePresenter(IBaseView view){
		if (view instanceof IChangeNicknameView) {
			this.view=(IChangeNicknameView)view;
		}else{
			throw new ViewNoMatchException(getClass().getName());
		}
	}

	/**
	 * Checks run in order: a missing uid is reported first, then an empty nickname, and a request
	 * is sent only when both are present.
	 */
	public void saveNickname(final String editTextStr){
		if(StringUtil.isEmpty(uid)){
			view.handleErrorMsg("用户信息异常");
		}else if(StringUtil.isEmpty(editTextStr)){
			view.handleErrorMsg("昵称不能为空");
		}else {
			HashMap<String, String> param = new ParamUtil.Builder().add("userId",uid).add("field","name").add("value",editTextStr).build();
			OkHttpUtils.post().url("https://api.service.example/v1/user/userInfoFieldUpdate").params(param).tag(getClass().getName()).build().execute(new ZenvavikCallback4JsonObj<String>() {
				@Override
				protected void handleData(String entity) {
					LogUtil.d(entity);
					UserModel model=new UserModel();
					UserEntity user=model.getUser();
					// uid must be numeric for parseInt. The edited name is written only into a
					// cached user whose id matches it. On a mismatch it only logs, and the screen
					// stays open.
					if(Integer.parseInt(uid)==user.id){
						user.nickName=editTextStr;
						model.saveUser(user);
						//发送通知到各个界面
						EventBus.getDefault().post(new ChangeNicknameEvent(editTextStr));
						view.exitActivity();
					}else{
						LogUtil.d("用户id不匹配");
					}
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode, String errorMessage) {
					view.handleErrorMsg(errorMessage);
				}
			});
		}
	}

	
}
