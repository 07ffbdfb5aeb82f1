/*
 * Drives a topic detail screen: it loads the topic, pages its comment list, posts comments,
 * follows or unfollows the topic, deletes it and builds share payloads, sending results to the
 * ITopicDetailView it was built with. Requests read state left by setters and earlier responses.
 * topicId feeds the topic, follow, share, comment and delete requests. detailEntity is filled only
 * by a successful getTopicDetail and is read by the share methods. response holds the comment
 * lists that loadMore appends to and clickCommentList indexes. type and page are set by
 * checkComment and reused by refreshList and loadMore, and a commentId chosen through
 * getCommentObj is sent as sendId by the next topicComment.
 */
package com.zenvavik.app.presenter;

import android.text.TextUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.CommentEntity;
import com.zenvavik.app.entities.ImageListEntity;
import com.zenvavik.app.entities.ShareEntity;
import com.zenvavik.app.entities.TopicDetailEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.AttentionSuccessEvent;
import com.zenvavik.app.event.CancleAttentionEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ITopicDetailView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.AttentionResponse;
import com.zenvavik.app.respone.CommentResponse;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicDetailPresenter extends Presenter {
	UserModel model;
	ITopicDetailView view;
	int lastPosition = -1;
	/**
	 * Comment page number, starting at 1; reset to 1 by refreshList and checkComment, raised by
	 * loadMore and lowered again when that request fails.
	 */
	private int page = 1;
	/**
	 * Comment lists from the last first-page load; loadMore appends into its hot and new lists in
	 * place, and clickCommentList reads from them.
	 */
	CommentResponse response;
	/**
	 * Id of the comment being replied to, sent as sendId by topicComment, which turns a null or
	 * empty value into an empty string.
	 */
	String commentId;
	private String topicId;
	/**
	 * Set by the view through its setter and only read here, to decide whether a scroll should
	 * hide or show the bottom menu.
	 */
	private boolean isBottomMenuShow;
	TopicDetailEntity detailEntity;
	/**
	 * While true, isShowBottomMenuWithScroll ignores every scroll delta.
	 */
	private boolean isBottomMenuScroll;
	/**
	 * Comment tag type, set only by checkComment to "hot" or "new" and used by refreshList and
	 * loadMore; it stays null until checkComment runs.
	 */
	private String type;

	/**
	 * Accepts only an ITopicDetailView and throws ViewNoMatchException for any other view, so
	 * every later view call can rely on the cast.
	 */
	public TopicDetailPresenter(IBaseView view){
		if(view instanceof ITopicDetailView){
			this.view = (ITopicDetailView) view;
			model = new UserModel();
		}else{
			throw new ViewNoMatchException(getClass().getName());
		}
	}


	public void setTopicId(String id) {
		this.topicId = id;
	}

	public void setCommentId(String commentid) {
		this.commentId = commentid;
	}

	public void setIsBottomMenuShow(boolean isbottommenushow) {
		this.isBottomMenuShow = isbottommenushow;
	}
	
	public void setIsBottomMenuScroll(boolean isbottommenuscroll) {
		this.isBottomMenuScroll = isbottommenuscroll;
	}

	/**
	 * Sends op unchanged. On a non-null response the view gets the type the server returned, and
	 * an op equal to "confirm" broadcasts AttentionSuccessEvent while any other op broadcasts
	 * CancleAttentionEvent.
	 */
	public void attention(final String op){
		final UserEntity user = model.getUser();
		HashMap<String, String> params = new ParamUtil.Builder()
		.add("op", op)
		.add("userId", user.id+"")
		.add("tagType", "topic")
		.add("keyId", topicId)
		.build();
		OkHttpUtils.post().url("https://api.service.example/v1/sns/attention")
		.tag(getClass().getName())
		.params(params)
		.build()
		.execute(new ZenvavikCallback4JsonObj<AttentionResponse>() {

			@Override
			protected void handleData(AttentionResponse entity) {
				if(entity !=null){
					view.updateAttentionState(entity.type);
					if(op.equals("confirm"))
					EventBus.getDefault().post(new AttentionSuccessEvent());
					else
						EventBus.getDefault().post(new CancleAttentionEvent());
				}
			}

			@Override
			protected void handleErrorMsgWithErrorCode(int errorCode,
					String errorMsg) {
				view.handleErrorMsg(errorMsg);
			}
		});
	}
	
	/**
	 * Returns without a request when no user is stored or topicId is empty. On a non-null entity
	 * it caches detailEntity before filling the header and counters, and it passes images on only
	 * when the list is non-empty.
	 */
	public void getTopicDetail(){
		final UserEntity user = model.getUser();
		if(user == null ||  StringUtil.isEmpty(topicId)){
			return;
		}
		view.showLoading();
		HashMap<String, String> param = new ParamUtil.Builder()
		.add("topicId", topicId)
		.add("userId", user.id+"")
		.build();
		OkHttpUtils.post().url("https://api.service.example/v1/group/topicDetailGet")
		.tag(getClass().getName())
		.params(param)
		.build()
		.execute(new ZenvavikCallback4JsonObj<TopicDetailEntity>() {
			
			@Override
			protected void handleData(TopicDetailEntity entity) {
				if(entity !=null){
					view.removeErrorView();
					detailEntity = entity;
					view.initTopicHeaderView(entity);
					view.updateBrowse(entity.browsesNum);
					view.updateComment(entity.commentsNum);
					view.updateShare(entity.sharenNum);
					ArrayList<ImageListEntity> imageListEntities = entity.imgs;
					if(imageListEntities !=null && imageListEntities.size() >0){
						view.updateImages(imageListEntities);
					}
					view.checkHot();
				}else{
					view.handleErrorMsg("作品信息异常");
				}
			}

			@Override
			protected void handleErrorMsgWithErrorCode(int errorCode,
					String errorMsg) {
				// Error code 106 also replaces the screen with the error view and calls
				// ibShareCanClick. The error message is then shown as for any other code.
				if(106 == errorCode){
					view.showErrorView("此话题不存在,请返回列表刷新", R.drawable.c1, 0);
					view.ibShareCanClick();
				}
				view.handleErrorMsg(errorMsg);
			}
			@Override
			public void onAfter() {
				// Hides the loading indicator that was shown before the request.
				view.hideLoading();
			}
		});
	}
	
	/**
	 * Requests ten comments of the current page for keyId with the given tag type. The userId
	 * argument is only checked for emptiness, and the request uses the stored user's id. tagTime
	 * is the current time in milliseconds.
	 */
	public void getCommentList(String userId, String keyId, String type) {
		final UserEntity user = model.getUser();
		if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(keyId)) {
			view.handleErrorMsg("获取评论列表失败");
			return;
		}
		HashMap<String, String> param = new ParamUtil.Builder()
		.add("userId", user.id+"")
		.add("perNum", "10")
		.add("page", page+"")
		.add("keyId", keyId)
		.add("tagType", type)
		.add("type", "2")
		.add("tagTime", System.currentTimeMillis()+"")
		.build();
		OkHttpUtils.post().url("https://api.service.example/v1/comment/commentListGet")
		.tag(getClass().getName())
		.params(param)
		.build()
		.execute(new ZenvavikCallback4JsonObj<CommentResponse>() {
			@Override
			protected void handleData(CommentResponse entity) {
				// Stored without a null check, so loadMore and clickCommentList work on this page;
				// the view gets the type passed in, not the field.
				response = entity;
				view.initCommentsList(entity,type);
			}
			@Override
			protected void handleErrorMsgWithErrorCode(int errorCode,
					String errorMsg) {
				LogUtil.d(errorMsg);
			}
		});
	}
	
	/**
	 * Reloads page 1 for topicId and the field type, replacing response and pushing the returned
	 * sum to the comment counter. Errors are ignored, and onAfter only stops the load indicator.
	 */
	public void refreshList() {
		page = 1;
		final UserEntity user = model.getUser();
		HashMap<String, String> param = new ParamUtil.Builder()
		
		.add("userId", user.id+"")
		.add("perNum", "10")
		.add("page", page+"")
		.add("keyId", topicId)
		.add("tagType", type)
		.add("type", "2")
		.add("tagTime", System.currentTimeMillis()+"")
		.build();
		OkHttpUtils.post().url("https://api.service.example/v1/comment/commentListGet")
		.tag(getClass().getName())
		.params(param)
		.build()
		.execute(new ZenvavikCallback4JsonObj<CommentResponse>() {
			@Override
			protected void handleData(CommentResponse entity) {
				if(entity !=null){
					response = entity;
					view.initCommentsList(entity,type);
					view.updateComment(""+entity.sum);
				}
			}
			
			@Override
			protected void handleErrorMsgWithErrorCode(int errorCode,
					String errorMsg) {
				
			}
			
			@Override
			public void onAfter() {
				view.stopLoad();
			}
		});
	}
	
	public void loadMore() {
		// The page is raised before sending, so the request asks for the next page. A failed
		// request lowers it again: if page 2 fails, page goes back to 1 and the next call asks for
		// 2 again.
		page ++;
		final UserEntity user = model.getUser();
		HashMap<String, String> param = new ParamUtil.Builder()
		.add("userId", user.id+"")
		.add("perNum", "10")
		.add("page", page+"")
		.add("keyId", topicId)
		.add("tagType",type)
		.add("type", "2")
		.add("tagTime", System.currentTimeMillis()+"")
		.build();
		OkHttpUtils.post().url("https://api.service.example/v1/comment/commentListGet")
		.tag(getClass().getName())
		.params(param)
		.build()
		.execute(new ZenvavikCallback4JsonObj<CommentResponse>() {
			
			@Override
			protected void handleErrorMsgWithErrorCode(int errorCode,
					String errorMsg) {
				page --;
				LogUtil.d(errorMsg);
			}
			
			@Override
			protected void handleData(CommentResponse entity) {
				if(entity !=null){
					 // Appends only when both hot and new lists came back, adding them into the
					 // lists already held by response, and then gives the whole accumulated
					 // response to the view.
					 if(entity.hotCommentEntities != null && entity.newCommentEntities != null){
					 response.hotCommentEntities.addAll(entity.hotCommentEntities);
					 response.newCommentEntities.addAll(entity.newCommentEntities);
					 view.updateCommentsList(response,type);
					 }
				}
			}
			
			@Override
			public void onAfter() {
				view.stopLoad();
			}
		});
	}
	

	/**
	 * A positive dy hides the menu while it is shown, and a negative dy shows it while it is
	 * hidden. A dy of 0, or an active menu scroll, changes nothing.
	 */
	public void isShowBottomMenuWithScroll(int dy) {
		if(dy == 0 || isBottomMenuScroll)
			return;
		if (dy > 0 && isBottomMenuShow) {
			view.hideBottomMenu();
		} else if (dy < 0 && !isBottomMenuShow) {
			view.showBottomMenu();
		}
	}

	public void showShareWindow() {
		// Requires both a topic id and a loaded detail; otherwise the view gets a fixed message
		// and no window.
		if (topicId == null || detailEntity == null) {
			view.handleErrorMsg("服务器异常");
		} else {
			view.showShareWindow(detailEntity.userId,model.getUser().id+"");
		}
	}

	/**
	 * Posts a share of this topic with op "confirm". The response body is ignored and a fixed
	 * success message is shown.
	 */
	public void topicShare2MyHome() {
		final UserEntity  user = model.getUser();
		HashMap<String, String> params = new ParamUtil.Builder()
		.add("op", "confirm")
		.add("userId", user.id+"")
		.add("tagType", "topic")
		.add("keyId", topicId)
		.build();
		OkHttpUtils.post().url("https://api.service.example/v1/sns/share")
		.tag(getClass().getName())
		.params(params)
		.build()
		.execute(new ZenvavikCallback4JsonObj<String>() {

			@Override
			protected void handleData(String entity) {
				view.handleErrorMsg("分享成功!");
			}

			@Override
			protected void handleErrorMsgWithErrorCode(int errorCode,
					String errorMsg) {
				view.handleErrorMsg(errorMsg);
			}
		});
	}


	public void topicComment(String comment) {
		final UserEntity user = model.getUser();
		// Empty text only produces a message. Otherwise the comment is sent with sendId, and on
		// success refreshList reloads page 1 and the input is reset with a hint.
		if(TextUtils.isEmpty(comment)){
			view.handleErrorMsg("评论不能为空!");
		}else{
			view.showLoading();
			if(TextUtils.isEmpty(commentId)){
				commentId = "";
			}
			HashMap<String, String> params = new ParamUtil.Builder()
			.add("userId", user.id+"")
			.add("tagType", "grouptopic")
			.add("keyId", topicId)
			.add("content", comment)
			.add("sendId", commentId)
			.build();
			OkHttpUtils.post().url("https://api.service.example/v1/comment/commentAdd")
			.params(params)
			.tag(getClass().getName())
			.build()
			.execute(new ZenvavikCallback4JsonObj<String>() {

				@Override
				protected void handleData(String entity) {
					refreshList();
					view.resetCommentEdittext("写点评论吧");
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode,
						String errorMsg) {
					view.handleErrorMsg(errorMsg);
				}
				@Override
				public void onAfter() {
					view.hideLoading();
				}
			});
		}
	}

	/**
	 * Type 2 indexes the hot list and type 3 the new list of the current response at the given
	 * position; any other type does nothing.
	 */
	public void clickCommentList(int type, int position) {
		ArrayList<CommentEntity> hotCommentEntities = response.hotCommentEntities;
		ArrayList<CommentEntity> newCommentEntities = response.newCommentEntities;
		switch (type) {
		case 2:
			//hot
			CommentEntity hotEntity = hotCommentEntities.get(position);
			getCommentObj(hotEntity);
			break;
		case 3:
			//new
			CommentEntity newEntity = newCommentEntities.get(position);
			getCommentObj(newEntity);
			break;

		default:
			break;
		}
	}

	/**
	 * Makes the entity the reply target by storing its id in commentId. The input is raised with a
	 * hint built from the nickname, for example nickName "Ann" gives "回复 Ann:", or with an empty
	 * hint when there is no nickname.
	 */
	public void getCommentObj(CommentEntity entity) {
		String nickName = entity.nickName;
		commentId = entity.id+"";
		if(!TextUtils.isEmpty(nickName)){
			String hint = "回复 "+nickName+":";
			view.upInput(hint);
		}else{
			view.upInput("");
		}
	}
	
	/**
	 * The payload is built from detailEntity before the switch, so the topic detail must already
	 * be loaded. Positions map as follows: 1 report, 2 topicShare2MyHome, 3 to 7 the
	 * WechatMoments, Wechat, QQ, QZone and SinaWeibo platforms, 8 copy the link, 10 owner check;
	 * other positions do nothing.
	 */
	public void onClickShareItem(int position) {
		ShareEntity shareEntity = new ShareEntity();
		shareEntity.title = detailEntity.title;
		shareEntity.content = detailEntity.content;
		shareEntity.icon = detailEntity.avator;
		// The share link carries the topic id as its random query parameter; position 8 copies the
		// same link.
		shareEntity.url = "http://m.share.example/Abouts/apptopic?random="+detailEntity.topicId;
		switch (position) {
		case 1:
			view.showReportDialog();
			break;
		case 2:
			topicShare2MyHome();
			break;
		case 3:
			shareEntity.platform = WechatMoments.NAME;
			view.showShareItem(shareEntity);
			break;
		case 4:
			shareEntity.platform = Wechat.NAME;
			view.showShareItem(shareEntity);
			break;
		case 5:
			shareEntity.platform = QQ.NAME;
			view.showShareItem(shareEntity);
			break;
		case 6:
			shareEntity.platform = QZone.NAME;
			view.showShareItem(shareEntity);
			break;
		case 7:
			shareEntity.platform = SinaWeibo.NAME;
			view.showShareItem(shareEntity);
			break;
		case 8:
			view.copyUri("http://m.share.example/Abouts/apptopic?random="+detailEntity.topicId);
			break;
		case 10:
			// Owner check: a current user whose id matches the topic's userId gets the delete
			// dialog, and anyone else gets the report dialog.
			String topicuserid = detailEntity.userId;
			String userid = model.getUser().id+"";
			if(topicuserid != null && userid != null){
				if(topicuserid.equals(userid)){
					view.showDeleteTopicDialog();
				}else{
					view.showReportDialog();
				}
			}
			break;
		}

	}

	/**
	 * On success a message is shown and exitActivity closes the screen; any error shows a fixed
	 * failure message.
	 */
	public void deleteTopic() {
		String userId = model.getUser().id+"";
		if(userId !=null && topicId !=null){
			HashMap<String, String> params = new ParamUtil.Builder()
			.add("userId", userId)
			.add("topicId", topicId)
			.build();
			OkHttpUtils.post().url("https://api.service.example/v1/group/groupTopicDel")
			.params(params)
			.tag(getClass().getName())
			.build()
			.execute(new ZenvavikCallback4JsonObj<String>() {

				@Override
				protected void handleData(String entity) {
					view.handleErrorMsg("删除成功");
					view.exitActivity();
				}

				@Override
				protected void handleErrorMsgWithErrorCode(int errorCode,
						String errorMsg) {
					view.handleErrorMsg("删除失败");
				}
			});
		}

	}

	/**
	 * Maps the checked radio id to a comment type, resets to page 1 and loads that page. An
	 * unknown id keeps the previous type.
	 */
	public void checkComment(int checkedId) {
		page = 1;
		switch (checkedId) {
		case R.id.rb_header_hot_top:
			type = "hot";
			break;
		case R.id.rb_header_new_top:
			type = "new";
			break;
		}
		getCommentList(model.getUser().id+"", topicId, type);
	}
}
