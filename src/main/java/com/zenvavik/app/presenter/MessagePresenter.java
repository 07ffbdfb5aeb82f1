/*
 * Sets up the message screen's tabs. The constructor accepts only an IMessageView, and
 * initFriendList hands it two fixed titles, one for conversations and one for followed users.
 */
package com.zenvavik.app.presenter;

import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IMessageView;
import com.zenvavik.app.model.UserModel;

public class MessagePresenter extends Presenter {

	UserModel model;
	
	IMessageView view;
	
	private static final String[] titles = new String[] { "会话", "关注的人" };

	public MessagePresenter(IBaseView view) {
		if (view instanceof IMessageView) {
			this.view = (IMessageView) view;
			model=new UserModel();
		} else {
			throw new ViewNoMatchException(this.getClass().getName());
		}
	}

	public void initFriendList() {
		view.initTablayout(titles);
	}

}
