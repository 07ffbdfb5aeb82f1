/*
 * Backs the user-center screen. loadUserInfo fetches the stored user's center info from the
 * server, fills the view and seeds collectNum and topicNum. The @Subscribe handlers then adjust
 * those counts or pass edited profile fields to the view on the main thread. jump2Next turns a
 * clicked row id into a view navigation call. Clearing the cache wipes Glide's disk cache on a
 * pool thread and then reports the new cache size through showCache.
 */
package com.zenvavik.app.presenter;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.CenterInfoEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.AddTopicSuccessEvent;
import com.zenvavik.app.event.AttentionSuccessEvent;
import com.zenvavik.app.event.CancleAttentionEvent;
import com.zenvavik.app.event.ChangeAvatarEvent;
import com.zenvavik.app.event.ChangeJobEvent;
import com.zenvavik.app.event.ChangeMyColleNumEvent;
import com.zenvavik.app.event.ChangeNicknameEvent;
import com.zenvavik.app.event.MyLabsSizeEvent;
import com.zenvavik.app.event.NoticeMyCollectNumAddEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IUserView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.utils.ThreadManager;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;

/**
 * Every view-facing call goes through the IUserView held here, and the user's id, labs, sex and
 * location are read from the model's stored user.
 */
public class UserPresenter extends Presenter {
    UserModel model;
    IUserView view;

    /**
     * Both counts start at 0 and are overwritten only by a successful load, so an event that
     * arrives before loading finishes counts up from 0.
     */
    int collectNum;
    int topicNum;

    /**
     * Rejecting any view that is not an IUserView up front means the cast below cannot fail, and
     * every later view call can use IUserView methods.
     */
    public UserPresenter(IBaseView view) {
        if (!(view instanceof IUserView)) {
            throw new ViewNoMatchException(getClass().getName());
        }
        this.view = (IUserView) view;
        model = new UserModel();

    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        UserEntity user = model.getUser();
        // An id of 0 passes here, although jump2Next only navigates for ids above 0.
        if (user != null && user.id >= 0) {
            HashMap<String, String> paramMap = new ParamUtil.Builder()
                    .add("userId", user.id + "")
                    .build();
            // The request is tagged with this class's name, so every request from this presenter
            // carries the same tag.
            OkHttpUtils.post()
                    .url("https://api.sample-host.example/v1/sns/userCenterShow")
                    .params(paramMap)
                    .tag(getClass().getName())
                    .build().execute(new ZenvavikCallback4JsonObj<CenterInfoEntity>() {

                @Override
                protected void handleData(CenterInfoEntity entity) {
                    // A null entity leaves the counts and the screen unchanged, but onAfter still
                    // stops the loading indicator.
                    if (entity != null) {
                        collectNum = entity.collect;
                        topicNum = entity.topic;
                        view.refreshUserInfo(entity);
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int errorCode, String msg) {
                    view.handleErrorMsg(msg);
                }

                @Override
                public void onAfter() {
                    // This runs after either the data or the error handler, so loading stops on
                    // both paths.
                    view.stopLoad();
                }
            });
        } else {
            // No request is sent on this path, so stopLoad is not called here.
            view.hintError("用户信息异常,请刷新重试");
        }

    }

    /**
     * 点击跳转逻辑
     *
     * @param id
     */
    public void jump2Next(int id) {
        UserEntity user = this.model.getUser();
        long userId = user != null ? user.id : 0;
        // Only positive ids navigate; with no stored user or a zero or negative id every entry
        // shows the error hint instead, even address book and cache, which don't use the id.
        if (userId > 0) {
            String str_UserId = userId + "";
            switch (id) {
                case R.id.rl_fragment_user_info://个人主页
                    view.jump2HomePage(str_UserId);
                    break;
                case R.id.rl_fragment_user_topic://我的话题
                    view.jump2MyTop(str_UserId);
                    break;
                case R.id.rl_fragment_user_lable:
                    // The stored user is read again here rather than through the local user, and
                    // its labs string is passed on unchecked, so it may be null.
                    String labs = this.model.getUser().labs;
                    view.jump2MyLab(str_UserId, labs);
                    break;
                case R.id.rl_fragment_user_collect://我的收藏
                    view.jump2MyCollect(str_UserId);
                    break;
                case R.id.rl_fragment_user_porfile://个人资料
                    view.jump2DataSetup(str_UserId);
                    break;
                case R.id.rl_fragment_user_address_book://通讯录
                    view.jump2AddressBook();
                    break;
                case R.id.rl_fragment_user_notification://消息提醒
                    view.jump2Notification(str_UserId);
                    break;
                case R.id.rl_fragment_user_cache://清除缓存
                    view.upCleanCacheWindow();
                    break;
                case R.id.rl_fragment_user_about://关于
                    view.jump2About(str_UserId);
                    break;


            }

        } else {
            view.hintError("用户ID异常");
        }
    }

    @Override
    public boolean isRegist() {
        return true;
    }

    /*******************************************以下为通知界面变更的EventBus的操作********************************************/
    /**
     * 我的实验室数量
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeMyLabSize(MyLabsSizeEvent event) {
        if (event != null) {
            String size = event.size;
            view.changeMylabsSize(size);
        }
    }

    /**
     * 我的收藏数量+1
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeMyCollectSize(NoticeMyCollectNumAddEvent event) {
        if (event != null) {
            // The view gets the absolute count, not a delta. For example, a server value of 5
            // followed by one add event shows 6.
            collectNum++;
            view.myCollectSizeAdd(collectNum);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void deleteMyCollectSize(ChangeMyColleNumEvent event) {
        if (event != null) {
            // The event's own number is shown, and collectNum is left alone. For example, after a
            // load of 5 and a delete event with 4, the next add event shows 6.
            int num = event.num;
            view.myCollectSizeDelete(num);
        }
    }


    /**
     * 更换头像
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getChangeAvatarUri(ChangeAvatarEvent event) {
        if (event != null) {
            Uri result = event.uri;
            view.changeAvatar(result);
        }
    }

    /**
     * 换昵称
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getChangeNickname(ChangeNicknameEvent event) {
        if (event != null) {
            String nickname = event.nickname;
            view.changeNickname(nickname);
        }
    }

    /**
     * 改职业
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getChangeJob(ChangeJobEvent event) {
        if (event != null) {
            String job = event.job;
            UserEntity user = this.model.getUser();
            // Sex and location come from the stored user and are sent along with the new job, so
            // the view gets all three together.
            view.changeJob(job, user.sex, user.location);
        }
    }

    /**
     * 添加一个话题
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getAddTopicNum(AddTopicSuccessEvent event) {
        if (event != null) {
            topicNum++;
            view.changeTopicNum(topicNum + "");
        }

    }

    /**
     * 关注成功
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getAttentionSuccessNum(AttentionSuccessEvent event) {
        if (event != null) {
            // A successful follow also raises topicNum and goes through the same view call as
            // adding a topic.
            topicNum++;
            view.changeTopicNum(topicNum + "");
        }
    }

    /**
     * 关注取消
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getCancleAttentionNum(CancleAttentionEvent event) {
        if (event != null) {
            // Nothing keeps the count at or above zero, so a cancel event at 0 shows -1.
            topicNum--;
            view.changeTopicNum(topicNum + "");
        }
    }


    /**
     * 点击清除缓存
     *
     * @param context
     */
    public void clickSureCleanCache(final Context context) {
        // Glide's clearDiskCache has to run off the main thread, so it is queued on the short
        // pool. The size is then read on that same pool thread, and view.showCache is called from
        // there.
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
                showCache(context);
            }
        });
    }

    /**
     * 展示缓存
     *
     * @param context
     */
    public void showCache(Context context) {
        // getCacheSize never returns null or an empty string, so the view always gets some text to
        // show.
        String cacheSize = getCacheSize(context);
        view.showCache(cacheSize);
    }

    /*——————————————————以下为一些辅助方法——————————————————*/
    /**
     * 获取缓存总大小
     *
     * @param context
     * @return
     */
    private String getCacheSize(Context context) {
        // Any exception from FileUtil is printed and treated as an empty result. A read failure
        // and an empty cache therefore both show "0M".
        String cacheSize = null;
        try {
            cacheSize = FileUtil.getCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtil.isEmpty(cacheSize)) {
            cacheSize = "0M";
        }
        return cacheSize;
    }
}
