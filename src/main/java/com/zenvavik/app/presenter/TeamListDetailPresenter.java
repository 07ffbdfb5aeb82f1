/*
 * Backs a team detail screen: it loads the team header, pages through the team's topics, lets the
 * user leave or join the team, and rescales a background image. Header and topics come from
 * separate endpoints. The header is kept in headerEntity for the description toggle, and the topic
 * pages build up in topics, which is indexed by list position minus one to skip the header row.
 * Two EventBus subscriptions keep the screen current: a new description from the edit screen, and
 * an added topic, which triggers a refresh.
 */
package com.zenvavik.app.presenter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.TopicEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.AddTopicSuccessEvent;
import com.zenvavik.app.event.NoticeRefreshListEvent;
import com.zenvavik.app.event.TeamDeclarationEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseLoadView;
import com.zenvavik.app.inter.view.ITeamDetailView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.TopicResponse;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamListDetailPresenter extends Presenter {

    /**
     * Next topic page to request. It starts at 1, is reset by refreshData and is raised by
     * loadMore.
     */
    int page = 1;

    ITeamDetailView view;

    UserModel model;

    String groupId;

    /**
     * Topics shown in the list, in page order. loadData and refreshData replace it and loadMore
     * appends to it.
     */
    ArrayList<TopicEntity> topics;

    /**
     * Header from the last successful loadHeadData. It is null until then, and clickChangeShow
     * does nothing while it is null.
     */
    TopicEntity headerEntity;

    public TeamListDetailPresenter(IBaseLoadView view) {
        if (!(view instanceof ITeamDetailView)) {
            throw new ViewNoMatchException(this.getClass().getName());
        }
        this.view = (ITeamDetailView) view;
        model = new UserModel();
    }

    @Override
    public boolean isRegist() {
        return true;
    }

    /**
     * Must be called before any request, because every request below sends groupId.
     */
    public void setValue(String groupId) {
        this.groupId = groupId;
    }

    public void addWork() {
        view.jump2addWork();
    }

    /**
     * Fetches the header apart from the topic list and shows no loading view. A null body is
     * reported as a load failure instead of being passed to the view.
     */
    public void loadHeadData(){
        UserEntity user = model.getUser();
        // A request needs a signed-in user with a positive id. Otherwise only an error message is
        // shown and nothing is sent.
        if (user != null && user.id > 0) {
            HashMap<String, String> params = new ParamUtil.Builder()
                    .add("userId", user.id + "")
                    .add("groupId", groupId)
                    .build();

            OkHttpUtils
                    .post()
                    .url("https://api.teamapp.example/v1/group/groupDetailGet")
                    .params(params)
                    .tag(getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<TopicEntity>() {
                        @Override
                        protected void handleData(TopicEntity entity) {
                            if (entity != null) {
                                headerEntity = entity;
                                view.initHeadData(entity);
                            } else {
                                view.handleErrorMsg("数据加载失败");
                            }
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            view.handleErrorMsg(msg);
                        }

                        @Override
                        public void onAfter() {

                        }
                    });
        } else {
            view.handleErrorMsg("用户信息异常");
        }
    }

    /**
     * Requests the current page, 10 topics per page, and hands it to initList so the view builds
     * the list from scratch. tagTime is the current time in milliseconds.
     */
    public void loadData() {
        final UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            view.showLoading();
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("tagTime", System.currentTimeMillis() + "")
                    .add("page", page + "")
                    .add("perNum", "10")
                    .add("userId", user.id + "")
                    .add("groupId", groupId)
                    .build();

            OkHttpUtils
                    .post()
                    .url("https://api.teamapp.example/v1/group/groupTopicListGetAll")
                    .params(param)
                    .tag(getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
                        @Override
                        protected void handleData(TopicResponse entity) {
                            if (entity != null) {
                                // The response's list becomes topics itself rather than being
                                // copied into it.
                                topics = entity.entities;
                                view.initList(topics);
                            } else {
                                view.handleErrorMsg("数据加载失败");
                            }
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
            view.handleErrorMsg("用户信息异常");
        }
    }

    /**
     * Sends the same request as loadData, but from page 1, and passes the results to updateList so
     * the existing list view is refreshed in place.
     */
    public void refreshData() {

        page = 1;

        final UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            view.showLoading();
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("tagTime", System.currentTimeMillis() + "")
                    .add("page", page + "")
                    .add("perNum", "10")
                    .add("userId", user.id + "")
                    .add("groupId", groupId)
                    .build();

            OkHttpUtils
                    .post()
                    .url("https://api.teamapp.example/v1/group/groupTopicListGetAll")
                    .params(param)
                    .tag(getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
                        @Override
                        protected void handleData(TopicResponse entity) {
                            if (entity != null) {
                                topics = entity.entities;
                                view.updateList(topics);
                            } else {
                                view.handleErrorMsg("数据加载失败");
                            }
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
            view.handleErrorMsg("用户信息异常");
        }
    }

    /**
     * Raises page before the request and lowers it again on an empty page, a server error or a
     * missing user, so the next call asks for the same page. For example, with page at 2 a call
     * requests page 3, and if that page has no entities page returns to 2.
     */
    public void loadMore() {
        page++;
        final UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> param = new ParamUtil.Builder()
                    .add("tagTime", System.currentTimeMillis() + "")
                    .add("page", page + "")
                    .add("perNum", "10")
                    .add("userId", user.id + "")
                    .add("groupId", groupId)
                    .build();

            OkHttpUtils
                    .post()
                    .url("https://api.teamapp.example/v1/group/groupTopicListGetAll")
                    .params(param)
                    .tag(getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<TopicResponse>() {
                        @Override
                        protected void handleData(TopicResponse entity) {
                            // An empty page counts as the end of the list: a no-more-data message
                            // is shown and the list is left as it was.
                            if (entity != null && entity.entities.size() > 0) {
                                topics.addAll(entity.entities);
                                view.updateList(topics);
                            } else {
                                page--;
                                view.handleErrorMsg("没有更多数据");
                            }
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            page--;
                            view.handleErrorMsg(msg);
                        }

                        @Override
                        public void onAfter() {
                            // Ends the load-more indicator; loadMore never calls showLoading, so
                            // there is no loading view to hide.
                            view.stopLoad();
                        }
                    });
        } else {
            page--;
            view.handleErrorMsg("用户信息异常");
        }
    }

    /**
     * Sends op "cancel" to the join/leave endpoint. On success the view switches its state, and
     * NoticeRefreshListEvent makes TeamListPresenter refresh the user's groups.
     */
    public void exitTeam() {

        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {

            HashMap<String, String> params = new ParamUtil.Builder()
                    .add("op", "cancel")
                    .add("userId", user.id + "")
                    .add("groupId", groupId)
                    .build();

            OkHttpUtils
                    .post()
                    .url("https://api.teamapp.example/v1/group/groupInOut")
                    .params(params)
                    .tag(getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<String>() {
                        @Override
                        protected void handleData(String entity) {
                            view.exitSuccChangeAttRelea();
                            EventBus.getDefault().post(new NoticeRefreshListEvent());
                            ToastUtil.show("退出成功");
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            view.handleErrorMsg(msg);
                        }
                    });
        } else {
            view.handleErrorMsg("用户信息异常");
        }

    }

    /**
     * Uses the same endpoint as exitTeam with op "confirm". Success updates the follow state and
     * also posts NoticeRefreshListEvent.
     */
    public void attention() {
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {

            HashMap<String, String> params = new ParamUtil.Builder()
                    .add("op", "confirm")
                    .add("userId", user.id + "")
                    .add("groupId", groupId)
                    .build();

            OkHttpUtils
                    .post()
                    .url("https://api.teamapp.example/v1/group/groupInOut")
                    .params(params)
                    .tag(getClass().getName())
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<String>() {
                        @Override
                        protected void handleData(String entity) {
                            view.updateAttentionState();
                            EventBus.getDefault().post(new NoticeRefreshListEvent());
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            view.handleErrorMsg(msg);
                        }
                    });
        } else {
            view.handleErrorMsg("用户信息异常");
        }
    }

    /**
     * @param position 包含了头部
     */
    public void jump2Detail(int position) {
        // Row 0 is the header, so position must be at least 1; row 1 maps to topics[0].
        view.jump2TopicDetail(topics.get(position - 1).id + "");
    }

    /**
     * Receives the text TeamDectPresenter posts after a successful edit. Empty text is ignored, so
     * this path never blanks the shown description.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeTeamDecl(TeamDeclarationEvent event) {
        if (!TextUtils.isEmpty(event.getContent())) {
            String content = event.getContent();
            view.changeTeamDesc(content);
        }
    }

    /**
     * visibility is the description view's current visibility. A VISIBLE view is hidden and show
     * becomes true. Any other value shows headerEntity.desc, with a StringUtil-empty value
     * replaced by "". The flag is then passed to updateIbShowState.
     */
    public void clickChangeShow(int visibility) {
        boolean show = false;
        if (headerEntity != null) {
            if (visibility == View.VISIBLE) {
                show = true;
                view.hideDesView();
            } else {
                show = false;
                if (StringUtil.isEmpty(headerEntity.desc)) {
                    headerEntity.desc = "";
                }
                view.showDesView(headerEntity.desc);
            }

            view.updateIbShowState(show);
        }
    }

    /**
     * Restarts the list from page 1 on the main thread after a topic has been added.
     */
    @Subscribe(threadMode =  ThreadMode.MainThread)
    public void refreshList(AddTopicSuccessEvent event) {
        refreshData();
    }

    Bitmap bg;

    /**
     * Scales both axes by the same factor so the width becomes width and the aspect ratio is kept.
     * For example, a 540x300 bitmap with width 1080 gives sx 2.0 and a 1080x600 result; the true
     * flag filters while scaling.
     */
    public void setBgBitmap(Bitmap bitmap, int width) {
        bg = bitmap;
        int bw = bg.getWidth();
        int bh = bg.getHeight();
        //计算缩放比例
        float sx = (float) width / bw;
        //产生resize后的Bitmap对象
        Matrix m = new Matrix();
        m.postScale(sx, sx);
        Bitmap newB = Bitmap.createBitmap(bg, 0, 0, bw, bh, m, true);
        view.showBg(newB);
    }
}
