/*
 * Drives a work-detail screen: it loads one work's details and its paged comments from the server,
 * and turns taps on praise, collect, follow, share, comment and delete into POST requests whose
 * results go to an IWorkDetailView. A UserModel supplies the current user for every request.
 * getWorkDetail has to deliver data first, because most actions read the detailEntity and
 * authorEntity it stores. The comment-list methods share the page, type, response and commentID
 * fields. Every request is tagged with this class's name, so all of this presenter's requests
 * carry one common tag.
 */
package com.zenvavik.app.presenter;

import android.os.Looper;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.ApproveUserEntity;
import com.zenvavik.app.entities.AuthorEntity;
import com.zenvavik.app.entities.CommentEntity;
import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.entities.ImageListEntity;
import com.zenvavik.app.entities.ShareEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.entities.WorkDetailEntity;
import com.zenvavik.app.event.NoticeMyCollectNumAddEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.OnAddFriendCallBack;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IWorkDetailView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.AttentionResponse;
import com.zenvavik.app.respone.CommentResponse;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkDetailPresenter extends Presenter {
    IWorkDetailView view;
    UserModel model;
    /**
     * Set by the view. isShowBottomMenuWithScroll reads it so it only hides a menu that is shown
     * and only shows one that is hidden.
     */
    private boolean isBottomMenuShow;
    /**
     * While true, scroll-driven showing and hiding of the bottom menu is ignored.
     */
    private boolean isBottomMenuScroll;
    /**
     * Last work details returned by getWorkDetail, and null until then. Praise, collect, share,
     * comment, follow and jump actions all read it, and praise and collect also change it in
     * place.
     */
    private WorkDetailEntity detailEntity;
    /**
     * Author of the loaded work. clickAttention flips its follow flag locally.
     */
    private AuthorEntity authorEntity;
    private String workId;
    /**
     * One-based comment page. clickComplete and refreshList reset it to 1, and loadMoreList raises
     * it and steps it back when a load fails.
     */
    private int page = 1;
    /**
     * Last comment list received. loadMoreList appends later pages into its two lists, and
     * clickCommentItem indexes into them.
     */
    CommentResponse response;
    /**
     * Comment sort tag, "hot" or "new", chosen in clickComplete. It is sent as tagType and passed
     * back to the view with each list.
     */
    private String type;
    /**
     * Id of the comment being replied to. comment() sends it as sendId, and an empty value means a
     * top-level comment.
     */
    private String commentID;

    public WorkDetailPresenter(IBaseView view) {
        // Any view that does not implement IWorkDetailView makes construction throw
        // ViewNoMatchException, so a mismatched screen fails here rather than on its first call.
        if (view instanceof IWorkDetailView) {
            this.view = (IWorkDetailView) view;
            this.model = new UserModel();
        } else {
            throw new ViewNoMatchException(this.getClass().getName());
        }

    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setIsBottomMenuShow(boolean isBottomMenuShow) {
        this.isBottomMenuShow = isBottomMenuShow;
    }

    public void setIsBottomMenuScroll(boolean isBottomMenuScroll) {
        this.isBottomMenuScroll = isBottomMenuScroll;
    }

    public void getWorkDetail() {
        final UserEntity user = model.getUser();
        // Sends nothing when no user is logged in or no work id has been set. The loading
        // indicator shown here is hidden in onAfter whether the request succeeds or fails.
        if (null != user && !StringUtil.isEmpty(workId)) {
            view.showLoading();
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("workId", workId)
                    .add("userId", user.id + "")
                    .build();
            OkHttpUtils.post()
                    .url("https://api.worksapp.example/v1/work/workDetailGet")
                    .params(param)
                    .tag(this.getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<WorkDetailEntity>() {
                        @Override
                        protected void handleData(WorkDetailEntity entity) {
                            // A successful reply with no entity is reported to the user as a
                            // work-information error.
                            if (null != entity) {
                                view.removeErroView();
                                detailEntity = entity;
                                view.updateWorkHeaderView(entity);
                                view.updateFlow(entity.flowNums + "");
                                view.updateComment(entity.commentNums + "");
                                view.updatePrise(entity.approvalNums + "");

                                authorEntity = entity.authorEntity;
                                // When the author is the current user, the follow control is
                                // hidden.
                                if (authorEntity.id == user.id) {
                                    view.hideAttention();
                                }
                                // The server sends the follow, collect and approval flags as
                                // strings, and StringUtil.getBoolean turns each one into a boolean
                                // for the view.
                                boolean attention = StringUtil.getBoolean(authorEntity.isAttention);
                                view.initisAttentionState(attention);
                                String isCollect = entity.isCollect;
                                boolean collct = StringUtil.getBoolean(isCollect);
                                view.updateCollectWithBoolean(collct);
                                String isApproval = entity.isApproval;
                                boolean approve = StringUtil.getBoolean(isApproval);
                                view.updatePriseWithBoolean(approve);
                                ArrayList<ImageListEntity> imageListEntities = entity.imageListEntities;
                                // Images are pushed only when there are some. The approver area is
                                // made clickable only when the approver list is non-empty.
                                if (null != imageListEntities && imageListEntities.size() > 0) {
                                    view.updateImages(imageListEntities);
                                }
                                ArrayList<ApproveUserEntity> approveUserEntities = entity.approveUserEntities;
                                if (null != approveUserEntities && approveUserEntities.size() > 0) {
                                    view.updateApproveUser(approveUserEntities);
                                    view.isApproveUserCanClick(true);
                                } else {
                                    view.isApproveUserCanClick(false);
                                }
                                view.checkHot();
                            } else {
                                view.handleErrorMsg("作品信息异常");
                            }
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            // Code 101 switches to a full error view and calls ibShareCanClick.
                            // The server message is shown as a toast for every error code, 101
                            // included.
                            if (101 == code) {
                                view.showErrorView("此作品不存在,请返回列表刷新", R.drawable.c1, 0);
                                view.ibShareCanClick();
                            }
                            view.handleErrorMsg(msg);
                        }

                        @Override
                        public void onAfter() {
                            view.hideLoading();
                        }
                    });
        }
    }


    /**
     * 获取评论列表
     *
     * @param id     用户id
     * @param workId 作品id
     * @param type   评论排序
     */
    public void getCommentList(String id, String workId, final String type) {
        // Requests page `page` of the comments, 10 per page. keyId is the work, tagType is the
        // sort, type is fixed at 1, and tagTime is the current time in milliseconds. When either
        // id is empty, an error message is shown and nothing is sent.
        if (!StringUtil.isEmpty(id) && !StringUtil.isEmpty(workId)) {
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("userId", id)
                    .add("perNum", "10")
                    .add("page", page + "")
                    .add("keyId", workId)
                    .add("tagType", type)
                    .add("type", "1")
                    .add("tagTime", System.currentTimeMillis() + "")
                    .build();
            OkHttpUtils.post()
                    .url("https://api.worksapp.example/v1/comment/commentListGet")
                    .params(param)
                    .tag(this.getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<CommentResponse>() {
                        @Override
                        protected void handleData(CommentResponse entity) {
                            if (null != entity) {
                                response = entity;
                                // The total `sum` from the comment list replaces the comment count
                                // that getWorkDetail put in the header.
                                view.updateComment(entity.sum + "");
                                view.initCommentList(response, type);
                                // Failures here are only logged and are not shown to the user.
                                LogUtil.e("类型" + type);
                            }
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            LogUtil.d(msg);
                        }
                    });
        } else {
            view.handleErrorMsg("获取评论列表失败");
        }

    }

    /**
     * 隐藏或者显示底部评论栏
     *
     * @param dy 滑动距离
     */
    public void isShowBottomMenuWithScroll(int dy) {
        // A positive dy (content scrolled up, finger moving down the list) hides a visible menu
        // and resets the input hint. A negative dy shows a hidden menu. For example, dy=12 with
        // the menu shown hides it, and dy=0 does nothing.
        if (0 != dy && !isBottomMenuScroll) {
            if (dy > 0 && isBottomMenuShow) {
                view.hideBottomMenu();
                view.resetEditText("快来评论吧");
            } else if (dy < 0 && !isBottomMenuShow) {
                view.showBottomMenu();
            }
        }
    }

    /**
     * 点赞作品
     */
    public void praiseWork() {
        // The update is optimistic: the count, the flag and the approver avatars change locally
        // before the request is sent, and a server error is only logged.
        if (null == detailEntity) {
            view.handleErrorMsg("作品信息异常");
        } else {
            // Example: approvalNums is 5 and the work is already praised. The count drops to 4,
            // the user's avatar is removed and op becomes "cancel". Without an existing praise,
            // the count becomes 6, the avatar is prepended and op becomes "confirm".
            boolean isPraise = StringUtil.getBoolean(detailEntity.isApproval);
            if (isPraise) {
                /*如果已经点赞了，应该是点赞数减一，详情页的用户头像删除*/
                detailEntity.approvalNums--;
                removePrise();
            } else {
                detailEntity.approvalNums++;
                addPrise();
            }
            // getYesNo converts the new boolean back into the string form the entity stores, so
            // the next tap reads the toggled state.
            detailEntity.isApproval = StringUtil.getYesNo(!isPraise);
            view.updatePrise(detailEntity.approvalNums + "");
            view.updatePriseWithBoolean(!isPraise);

            String op = isPraise ? "cancel" : "confirm";
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("userId", model.getUser().id + "")
                    .add("tagType", "work")
                    .add("keyId", workId)
                    .add("op", op)
                    .build();
            OkHttpUtils.post()
                    .url("https://api.worksapp.example/v1/sns/approval")
                    .params(param)
                    .tag(this.getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<String>() {
                        @Override
                        protected void handleData(String entity) {
                            LogUtil.d("点赞成功");
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            LogUtil.e(msg);
                        }
                    });
        }

    }

    /**
     * Builds an approver from the current user's id and icon and inserts it at index 0, so the
     * user's avatar is listed first. The list is created when the server sent none.
     */
    private void addPrise() {
        UserEntity user = model.getUser();
        ApproveUserEntity entity = new ApproveUserEntity();
        entity.id = user.id;
        entity.icon = user.icon;
        if (detailEntity.approveUserEntities == null) {
            detailEntity.approveUserEntities = new ArrayList<>();
        }
        detailEntity.approveUserEntities.add(0, entity);
        view.updateApproveUser(detailEntity.approveUserEntities);
        view.isApproveUserCanClick(true);
    }

    /**
     * Scans the whole list for the current user's id. Only one entry is removed, the last match
     * found, and the view is refreshed even when nothing matched.
     */
    private void removePrise() {
        ArrayList<ApproveUserEntity> approveUserEntities = detailEntity.approveUserEntities;
        ApproveUserEntity needRemove = null;
        long id = model.getUser().id;
        for (ApproveUserEntity entity : approveUserEntities) {
            if (id == entity.id) {
                needRemove = entity;
            }
        }
        if (null != needRemove) {
            detailEntity.approveUserEntities.remove(needRemove);
        }
        view.updateApproveUser(detailEntity.approveUserEntities);

    }

    /**
     * Unlike praise, the collect state changes only after the server confirms. The `collected`
     * value captured before the request decides both the op sent and the state set on success.
     */
    public void collectWork() {
        if (null == detailEntity) {
            view.handleErrorMsg("作品信息异常");
        } else {
            String isCollect = detailEntity.isCollect;
            final boolean collected = StringUtil.getBoolean(isCollect);
            String op = collected ? "cancel" : "confirm";
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("op", op)
                    .add("keyId", workId)
                    .add("tagType", "work")
                    .add("userId", model.getUser().id + "")
                    .build();
            OkHttpUtils.post()
                    .params(param)
                    .tag(this.getClass().getName())
                    .url("https://api.worksapp.example/v1/sns/collect")
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<String>() {
                        @Override
                        protected void handleData(String entity) {
                            detailEntity.isCollect = StringUtil.getYesNo(!collected);
                            view.updateCollectWithBoolean(!collected);
                            // Only a new collect shows a confirmation and posts
                            // NoticeMyCollectNumAddEvent on the default EventBus, so other
                            // subscribers can raise their collect count. A cancel posts no event.
                            if (!collected) {
                                view.handleErrorMsg("收藏成功!");
                                EventBus.getDefault().post(new NoticeMyCollectNumAddEvent());
                            }
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            LogUtil.e(msg);
                        }
                    });
        }

    }

    public void clickApproveUser() {
        if (null == workId) {
            view.handleErrorMsg("作品信息异常");
        } else {
            // Opens the approver list only when at least one approver exists, passing the current
            // user's id, the work id and the "work" tag.
            if (detailEntity.approveUserEntities.size() > 0) {
                long uid = model.getUser().id;
                view.jump2ApproveUserView(uid + "", workId, "work");
            }
        }
    }

    /**
     * Called when the hot/new sort radio changes. It re-enables load-more, returns to page 1 and
     * reloads with the new sort. A checked id other than the two known buttons leaves the type as
     * it is and sends no request.
     */
    public void clickComplete(int checkedId) {
        view.canLoadMore();
        page = 1;
        switch (checkedId) {
            case R.id.rb_header_hot:
                type = "hot";
                getCommentList(model.getUser().id + "", workId, type);
                break;
            case R.id.rb_header_new:
                type = "new";
                getCommentList(model.getUser().id + "", workId, type);
                break;
        }

    }

    /**
     * Reloads page 1 with the stored sort type. Unlike getCommentList it does not check the ids
     * first, and it replaces the list through updateCommentList. onAfter calls stopLoad so the
     * refresh indicator ends on success and on failure.
     */
    public void refreshList() {
        LogUtil.e("刷新了");
        page = 1;
        String uid = model.getUser().id + "";
        HashMap<String, String> param = new ParamUtil.Builder()
                .add("userId", uid)
                .add("perNum", "10")
                .add("page", page + "")
                .add("keyId", workId)
                .add("tagType", type)
                .add("type", "1")
                .add("tagTime", System.currentTimeMillis() + "")
                .build();
        OkHttpUtils.post()
                .url("https://api.worksapp.example/v1/comment/commentListGet")
                .params(param)
                .tag(this.getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<CommentResponse>() {
                    @Override
                    protected void handleData(CommentResponse entity) {
                        if (null != entity) {
                            response = entity;
                            view.updateComment(entity.sum + "");
                            view.updateCommentList(entity, type);
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {
                        LogUtil.d(msg);
                    }

                    @Override
                    public void onAfter() {
                        view.stopLoad();
                    }
                });
    }

    public void loadMoreList() {
        // The page is raised before the request. Both failure paths below lower it again, so the
        // next attempt asks for the same page; for example, page 2 requests 3, and a failure puts
        // it back to 2.
        page++;
        String uid = model.getUser().id + "";
        HashMap<String, String> param = new ParamUtil.Builder()
                .add("userId", uid)
                .add("perNum", "10")
                .add("page", page + "")
                .add("keyId", workId)
                .add("tagType", type)
                .add("type", "1")
                .add("tagTime", System.currentTimeMillis() + "")
                .build();
        OkHttpUtils.post()
                .url("https://api.worksapp.example/v1/comment/commentListGet")
                .params(param)
                .tag(this.getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<CommentResponse>() {
                    @Override
                    protected void handleData(CommentResponse entity) {
                        // Both the hot and the new list must be present. A reply missing either
                        // one is treated as the end of the comments.
                        if (null != entity && null != entity.hotCommentEntities && null != entity.newCommentEntities) {
                            // Appends into the stored response from an earlier load and re-sends
                            // the whole merged list to the view.
                            response.hotCommentEntities.addAll(entity.hotCommentEntities);
                            response.newCommentEntities.addAll(entity.newCommentEntities);
                            view.updateCommentList(response, type);
                        } else {
                            page--;
                            view.handleErrorMsg("没有更多评论了");
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {
                        page--;
                        LogUtil.d(msg);
                    }

                    @Override
                    public void onAfter() {
                        view.stopLoad();
                    }
                });
    }

    /**
     * Optimistic follow toggle: the author's flag and the view change first. The op is "cancel"
     * when the author was already followed and "confirm" otherwise, and it is sent for the work's
     * uid.
     */
    public void clickAttention() {
        boolean attention = StringUtil.getBoolean(authorEntity.isAttention);
        authorEntity.isAttention = StringUtil.getYesNo(!attention);
        view.updateAttentionState(!attention);
        UserEntity user = model.getUser();
        String op = (attention) ? "cancel" : "confirm";

        HashMap<String, String> params = new ParamUtil.Builder()
                .add("op", op)
                .add("userId", user.id + "")
                .add("tagType", "user")
                .add("keyId", detailEntity.uid + "")
                .build();
        OkHttpUtils.post().url("https://api.worksapp.example/v1/sns/attention")
                .params(params)
                .tag(this.getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<AttentionResponse>() {
                    @Override
                    protected void handleData(AttentionResponse entity) {
                        if (null != entity) {
                            // Maps the server's relation type to the local friend state stored by
                            // UserModel: 0 becomes 3, 1 becomes 0, 2 becomes 1, and any other
                            // value becomes 0.
                            int attentionState = entity.type;
                            int friendState;
                            switch (attentionState) {
                                case 0:
                                    friendState = 3;
                                    break;
                                case 1:
                                    friendState = 0;
                                    break;
                                case 2:
                                    friendState = 1;
                                    break;
                                default:
                                    friendState = 0;
                                    break;
                            }
                            String uid = detailEntity.uid + "";
                            // Updates an existing friend record in place, and otherwise adds one.
                            // The add callback only logs its outcome.
                            boolean exist = model.isExist(uid);
                            if (exist) {
                                model.updateFriendState(uid, friendState);
                            } else {
                                model.addFriend(uid, friendState, new OnAddFriendCallBack() {
                                    @Override
                                    public void onSuccess(FriendEntity friendEntity) {
                                        LogUtil.e("关注成功");
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        LogUtil.e(msg);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {
                        LogUtil.e(msg);
                    }
                });
    }

    public void clickShare() {
        // The share window opens only with a network connection and a work id. Both the author's
        // uid and the current user's id are passed to it.
        boolean connected = AppHelper.isNetworkConnected();
        if (connected && !StringUtil.isEmpty(workId)) {
            view.showShareWindow(detailEntity.uid, model.getUser().id);
        } else {
            view.handleErrorMsg("网络异常");
        }
    }

    /**
     * 分享作品到我的空间
     */
    public void workShare2MyHome() {
        // Posts a "confirm" share of this work for the current user. The result, or the server's
        // message, is shown to the user.
        UserEntity user = model.getUser();
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("op", "confirm")
                .add("userId", user.id + "")
                .add("tagType", "work")
                .add("keyId", workId)
                .build();

        OkHttpUtils.post()
                .url("https://api.worksapp.example/v1/sns/share")
                .tag(this.getClass().getName())
                .params(params)
                .build()
                .execute(new ZenvavikCallback4JsonObj<String>() {
                    @Override
                    protected void handleData(String entity) {
                        view.handleErrorMsg("分享成功!");
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int code, String msg) {
                        view.handleErrorMsg(msg);
                    }
                });

    }

    /**
     * Builds share content from the loaded work: title, content, the first image's path as the
     * icon (left unset when there are no images), and a mobile page URL ending in the work's wid.
     * `item` then picks the action, and an unknown code does nothing.
     */
    public void clickShareItem(int item) {
        ShareEntity entity = new ShareEntity();
        entity.title = detailEntity.title;
        entity.content = detailEntity.content;

        if (null != detailEntity.imageListEntities && detailEntity.imageListEntities.size() > 0) {
            entity.icon = detailEntity.imageListEntities.get(0).path;
        }
        entity.url = "http://m.worksapp.example/Works/works_de?random=" + detailEntity.wid;

        switch (item) {
            case 10:
                // Item 10 acts only when both ids are positive. The owner of the work gets the
                // delete dialog, and anyone else gets the not-yet-available dialog.
                if (detailEntity.uid > 0 && model.getUser().id > 0) {
                    int authorId = detailEntity.uid;
                    long uid = model.getUser().id;
                    if (authorId == uid) {
                        view.showDeleteWorkDialog();
                    } else {
                        view.showFunctionUndevelopDialog();
                    }
                }
                break;
            case 2:
                workShare2MyHome();
                break;
            case 3:
                // Items 3 to 7 differ only in the share-platform NAME constant set on the entity
                // before it is handed to the view.
                entity.platform = WechatMoments.NAME;
                view.showShareItem(entity);
                break;
            case 4:
                entity.platform = Wechat.NAME;
                view.showShareItem(entity);

                break;
            case 5:
                entity.platform = QQ.NAME;
                view.showShareItem(entity);
                break;
            case 6:
                entity.platform = QZone.NAME;
                view.showShareItem(entity);
                break;
            case 7:
                entity.platform = SinaWeibo.NAME;
                view.showShareItem(entity);
                break;
            case 8:
                // Item 8 copies the same mobile URL that shared content uses.
                view.copyUrl("http://m.worksapp.example/Works/works_de?random=" + detailEntity.wid);
                break;
            case 9:
                collectWork();
                break;
            case 1:
                view.showFunctionUndevelopDialog();
                break;
        }
    }

    private void comment(String textStr) {
        // Reads the main looper's thread only so its name can be logged.
        Thread thread = Looper.getMainLooper().getThread();
        LogUtil.e(thread.getName());
        // Empty text is rejected with a message. A null commentID is turned into an empty string,
        // so sendId is always present, and a non-empty id makes this a reply.
        if (!StringUtil.isEmpty(textStr)) {
            view.showLoading("上传评论中...");
            if (StringUtil.isEmpty(commentID)) {
                commentID = "";
            }
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("userId", model.getUser().id + "")
                    .add("tagType", "work")
                    .add("keyId", detailEntity.wid + "")
                    .add("content", textStr)
                    .add("sendId", commentID)
                    .build();

            OkHttpUtils.post()
                    .url("https://api.worksapp.example/v1/comment/commentAdd")
                    .params(param)
                    .tag(this.getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<String>() {
                        @Override
                        protected void handleData(String entity) {
                            LogUtil.e("执行了回复");
                            // On success the list is reloaded from page 1, so the new comment
                            // appears, and the input hint is reset.
                            refreshList();
                            view.resetEditText("写点评论吧");

                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            view.handleErrorMsg(msg);
                        }

                        @Override
                        public void onAfter() {
                            view.hideLoading();
                        }
                    });

        } else {
            view.handleErrorMsg("评论不能为空");
        }
    }

    public void clickSend(String textStr) {
        // Public entry for the send button. It delegates to comment(), which checks the text and
        // the reply target.
        comment(textStr);
    }

    /**
     * 点击评论条目
     *
     * @param type     条目类型
     * @param position 评论条目的位置
     */
    public void clickCommentItem(int type, int position) {
        // Relies on a comment list already held in `response`. Type 2 takes the comment at
        // `position` in the hot list, type 3 takes it from the new list, type 4 clears the input
        // hint, and any other type does nothing.
        ArrayList<CommentEntity> hotCommentEntities = response.hotCommentEntities;
        ArrayList<CommentEntity> newCommentEntities = response.newCommentEntities;
        switch (type) {
            case 2:
                getCommenContent(hotCommentEntities.get(position));
                break;
            case 3:
                getCommenContent(newCommentEntities.get(position));
                break;
            case 4:
                view.upInput("");
                break;
        }
    }

    private void getCommenContent(CommentEntity commentEntity) {
        String nickName = commentEntity.nickName;
        // Storing this id turns the next send into a reply to that comment. The hint reads as a
        // reply to the nickname, or is empty when the comment has no nickname.
        commentID = commentEntity.id + "";
        if (!StringUtil.isEmpty(nickName)) {
            String hint = "回复 " + nickName + ":";
            view.upInput(hint);
        } else {
            view.upInput("");
        }
    }

    public void jump2UserInfoCenter() {
        // Opens the author's user center using the loaded work's uid.
        view.jump2UserCenter(detailEntity.uid + "");
    }

    public void clickNoDataView() {
        view.handleErrorMsg("哈哈哈");
    }

    /**
     * 删除作品
     */
    public void deleteWork() {
        // Posts a delete for this work with the current user's id. Success shows a message and
        // closes the screen through exitActivity. Failure shows a fixed failure message instead of
        // the server's text.
        UserEntity user = model.getUser();
        String uid = user.id + "";
        if (workId != null && uid != null) {
            HashMap<String, String> params = new ParamUtil.Builder()
                    .add("userId", uid)
                    .add("workId", workId)
                    .build();

            OkHttpUtils.post()
                    .url("https://api.worksapp.example/v1/work/workDelete")
                    .params(params)
                    .tag(this.getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<String>() {
                        @Override
                        protected void handleData(String entity) {
                            view.handleErrorMsg("删除成功");
                            view.exitActivity();
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            view.handleErrorMsg("删除失败");
                        }
                    });
        }

    }

}
