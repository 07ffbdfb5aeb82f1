/*
 * Loads one user's topic list ten items at a time from a single endpoint, keyed by the tag type
 * set through setType, and shows it through the ITopicView given at construction. loadData draws
 * the first screen, refreshList resets to page 1 and replaces the list, and loadMoreData appends
 * the next page, undoing its page step when nothing comes back. list is the shared copy the view
 * displays and clickItem reads. refreshListData asks the view to refresh on each
 * CancleAttentionEvent.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.event.CancleAttentionEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ITopicView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.TopicResponse;
import com.zenvavik.app.utils.ParamUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class TopicPresenter extends Presenter {
	UserModel model;
	/**
	 * Starts empty rather than null. It is replaced by first-page results and extended by
	 * loadMoreData.
	 */
	ArrayList<TopicEntity> list = new ArrayList<>();
	ITopicView view;
	/**
	 * Page number starting at 1; reset by refreshList, raised by loadMoreData and lowered when
	 * that call yields nothing or fails.
	 */
	int page = 1;
	/**
	 * Tag type sent with every list request; getRelevantHintStr returns an empty-list hint only
	 * for "self" and "all".
	 */
	String type;

	public TopicPresenter(IBaseView view) {
		if (view instanceof ITopicView) {
			this.view = (ITopicView) view;
			model = new UserModel();
		} else {
			throw new ViewNoMatchException(getClass().getName());
		}
	}

	public void setType(String type) {
		this.type = type;
	}

	public void loadData(String userId) {
		if (userId == null) {
			view.handleErrorMsg("用户信息异常");
		} else {
			view.showLoading();
			HashMap<String, String> param = new ParamUtil.Builder()
			.add("tagType", type)
			.add("tagTime", System.currentTimeMillis() + "")
			.add("page", page + "")
			.add("perNum", "10")
			.add("userId", userId).build();
			OkHttpUtils.post().url("https://api.service.example/v1/sns/topicListByUidGet")
			.params(param)
			.tag(getClass().getName())
			.build()
			.execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
				@Override
				protected void handleData(TopicResponse entity) {
					// An empty result shows the empty hint only when nothing is listed yet, so
					// items already shown stay in place.
					if (entity != null && entity.entities.size() > 0) {
						list = entity.entities;
						view.initList(list);
						view.removeErrorView();
					} else {
						if(list.size() <=0 ){
							String relevantHintStr = getRelevantHintStr(type);
							view.showErrorView(0, relevantHintStr, R.drawable.c1);
						}
					}
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode,
						String errorMsg) {
					view.handleErrorMsg(errorMsg);
				}

				@Override
				public void onError(Call call, Exception e) {
					// A transport failure shows the error view with first argument 1 and no text,
					// unlike the empty-list case, which uses 0 and a hint.
					view.showErrorView(1, "", R.drawable.b1);

				}
				@Override
				public void onAfter() {
					view.hideLoading();
				}
			});
		}
	}

	/**
	 * Returns the hint for "self" or "all" and null for any other type.
	 */
	private String getRelevantHintStr(String type) {
		String relevantStr = null;
		switch(type){
		case "self":
			relevantStr = "还没有发布话题哦~";
			break;
		case "all":
			relevantStr = "还没有关注任何话题哦~";
			break;
		}
		return relevantStr;
	}

	public void refreshList(String userId) {
		page = 1;
		if (userId == null) {
			view.handleErrorMsg("用户信息异常");
		} else {
			HashMap<String, String> param = new ParamUtil.Builder()
			.add("tagType", type)
			.add("tagTime", System.currentTimeMillis() + "")
			.add("page", page + "")
			.add("perNum", "10")
			.add("userId", userId).build();
			OkHttpUtils.post().url("https://api.service.example/v1/sns/topicListByUidGet")
			.params(param)
			.tag(getClass().getName())
			.build()
			.execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
				@Override
				protected void handleData(TopicResponse entity) {
					if (entity != null && entity.entities.size() > 0) {
						list = entity.entities;
						view.updateList(list);
						view.removeErrorView();
					} else {
						// An empty refresh clears the held list and the view before showing the
						// empty hint, so the size check that follows is always true.
						list.clear();
						view.updateList(list);
						if(list.size() <=0 ){
							String relevantHintStr = getRelevantHintStr(type);
							view.showErrorView(0, relevantHintStr, R.drawable.c1);
						}
					}
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode,
						String errorMsg) {

				}

				@Override
				public void onError(Call call, Exception e) {
					// A failed refresh keeps existing items on screen and only shows a message;
					// with nothing listed, it shows the error view instead.
					if(list.size()>0){
						view.handleErrorMsg("网络异常");
					}else{
						view.showErrorView(1, "", R.drawable.b1);
					}
				}

				@Override
				public void onAfter() {
					view.stopLoad();
				}
			});
		}
	}

	public void loadMoreData(String userId) {
		if (userId == null) {
			view.handleErrorMsg("用户信息异常");
		} else {
			// Every path that yields no items steps the page back, so the next call asks for the
			// same page again: if page 3 comes back empty, page is set back to 2.
			page++;
			HashMap<String, String> param = new ParamUtil.Builder()
			.add("tagType",type)
			.add("tagTime", System.currentTimeMillis() + "")
			.add("page", page + "")
			.add("perNum", "10")
			.add("userId", userId)
			.build();
			OkHttpUtils.post().url("https://api.service.example/v1/sns/topicListByUidGet")
			.params(param)
			.tag(getClass().getName())
			.build()
			.execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
				@Override
				protected void handleData(TopicResponse entity) {
					if (entity != null) {
						ArrayList<TopicEntity> entities = entity.entities;
						if(entities !=null && entities.size()>0){
							list.addAll(entities);
							view.updateList(list);
						}else{
							page--;
							view.handleErrorMsg("没有更多数据");
						}
					} else {
						page--;
						view.handleErrorMsg("没有更多数据");
					}
				}

				@Override
				public void onAfter() {
					super.onAfter();
					view.stopLoad();
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode,
						String errorMsg) {
					page--;
					view.handleErrorMsg(errorMsg);

				}
			});
		}
	}

	@Override
	public boolean isRegist() {
		return true;
	}
	
	/**
	 * Runs on the main thread for each CancleAttentionEvent and asks the view to refresh its list.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void refreshListData(CancleAttentionEvent event){
		if(event !=null)
			view.refreshList();
	}


	public void initListView() {
		view.initList(list);
	}

	public void clickItem(int position) {
		if (list == null || list.size() <= 0)
			return;
		// Positions arrive one higher than list indexes, so position 1 selects list.get(0).
		position -= 1;
		TopicEntity entity = list.get(position);
		view.jump2TopicDetail(entity);
	}
}
