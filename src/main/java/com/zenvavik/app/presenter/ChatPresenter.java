/*
 * Handles taps on chat messages and avatars. Messages from the system sender carry a dataId and a
 * numeric dataType in their attributes, and these decide which screen opens. Avatar taps look the
 * user up in the local friend store and open that friend's home page only if the friend is found.
 */
package com.zenvavik.app.presenter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IChatView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.utils.StringUtil;

public class ChatPresenter extends Presenter {
	IChatView view;
	UserModel model;
	
	public ChatPresenter(IBaseView view) {
		if (view instanceof IBaseView) {
			this.view=(IChatView)view;
			model=new UserModel();
		}else{
			throw new ViewNoMatchException(getClass().getName());
		}
	}

	/**
	 * Only messages whose sender is Constants.ZENVAVIK_SYSTEM are handled. Other messages do
	 * nothing.
	 */
	public void clickMsg(EMMessage message) {
		if(message.getFrom().equals(Constants.ZENVAVIK_SYSTEM)){
			try {
				String dataId = message.getStringAttribute("dataId");
				int dataType = message.getIntAttribute("dataType");
				// An empty dataId means nothing opens, whatever dataType is.
				if(!StringUtil.isEmpty(dataId)){
					switch (dataType) {
					case 1:
						view.jump2WorkDetail(dataId);
						break;

					case 2:
						view.jump2Group(dataId);
						break;

					case 3:
						view.jump2Top(dataId);
						break;

					// Type 4 is accepted without navigating. Types other than 1 to 4 show a
					// generic error.
					case 4:
						break;

					default:
						view.handleErrorMsg("系统异常~");
						break;
					}
				}
			} catch (HyphenateException e) {
				e.printStackTrace();
			}
		}
	}

	public void clickAvatar(String uid) {
		// No lookup result means no navigation. The id passed on is the stored friend's uid,
		// turned into a string.
		FriendEntity friend=model.getFriend(uid);
		if(friend!=null){
			view.jump2HomePage(""+friend.uid);
		}
	}

	
}
