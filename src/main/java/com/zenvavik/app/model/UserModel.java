/*
 * Handles the logged-in user and the friend list. The user is saved as JSON in shared preferences,
 * and friends are read and written through ZenvavikDBManager. After a friend is saved or changes
 * state, a RefreshContactEvent is posted on EventBus. addFriend fetches a user's profile over
 * HTTP, converts it with user2friend and saves it locally. logout ends any call, clears the stored
 * user and the database, then logs out of the EMClient chat service.
 */
package com.zenvavik.app.model;

import com.gg.okhttphelper.OkHttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.RefreshContactEvent;
import com.zenvavik.app.inter.OnAddFriendCallBack;
import com.zenvavik.app.sqlite.ZenvavikDBManager;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class UserModel {
  /**
   * Passing null overwrites the stored user with null rather than leaving the old JSON in place.
   */
  public void saveUser(UserEntity user) {
    if (user != null) {
      Gson gson = new Gson();
      String userJson = gson.toJson(user);
      SharedPreferencesUtil.getInstance().put(Constants.SHARE_KEY_USER, userJson).commit();
    } else {
      SharedPreferencesUtil.getInstance().put(Constants.SHARE_KEY_USER, null).commit();
    }

  }

  /**
   * Returns null when no user string is stored under the key; otherwise it returns the Gson-parsed
   * entity.
   */
  public UserEntity getUser() {
    UserEntity user = null;
    String userStr = SharedPreferencesUtil.getInstance().getString(Constants.SHARE_KEY_USER, null);
    if (userStr != null) {
      Gson gson = new Gson();
      user = gson.fromJson(userStr, new TypeToken<UserEntity>() {
      }.getType());
    }
    return user;
  }

  /**
   * The order matters here: the call is ended, the saved user and database data are cleared
   * locally, and then the chat logout runs. The database is closed only in onSuccess, after the
   * caller's own onSuccess has run. A null callback is allowed.
   */
  public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
    endCall();
    saveUser(null);
    ZenvavikDBManager.getInstance().clearData();
    EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
      @Override
      public void onSuccess() {
        if (callback != null) {
          callback.onSuccess();
        }
        ZenvavikDBManager.getInstance().closeDB();
      }

      @Override
      public void onProgress(int progress, String status) {
        if (callback != null) {
          callback.onProgress(progress, status);
        }
      }

      @Override
      public void onError(int code, String error) {
        if (callback != null) {
          callback.onError(code, error);
        }
      }
    });
  }

  /**
   * Any exception from ending a call is printed and swallowed, so logout still goes on to clear
   * the user and the database.
   */
  void endCall() {
    try {
      EMClient.getInstance().callManager().endCall();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * messageType is passed straight to ZenvavikDBManager.getFriends.
   */
  public ArrayList<FriendEntity> getFriendsList(boolean messageType) {
    //noinspection unchecked
    return ZenvavikDBManager.getInstance().getFriends(messageType);
  }

  public void saveFriends(ArrayList<FriendEntity> friendEntity) {
    ZenvavikDBManager.getInstance().saveFriends(friendEntity);
  }

  public FriendEntity getFriend(String chatID) {
    return ZenvavikDBManager.getInstance().getFriend(chatID);
  }

  public boolean isExist(String id) {
    return ZenvavikDBManager.getInstance().isExist(id);
  }

  /**
   * Returns null for a null user. Numeric fields are turned into strings, so an id of 42 becomes
   * uid "42" and flowTimes 7 becomes flows "7". The given state is copied in as it is.
   */
  public FriendEntity user2friend(UserEntity user, int state) {
    FriendEntity friendEntity = null;
    if (user != null) {
       friendEntity= new FriendEntity();
      friendEntity.uid = user.id + "";
      friendEntity.time = user.createTime;
      friendEntity.state = state;
      friendEntity.chatID = user.chatId;
      friendEntity.icon = user.icon;
      friendEntity.nickName = user.nickName;
      friendEntity.phoneNum = user.phoneNum;
      friendEntity.sex = user.sex;
      friendEntity.flows=user.flowTimes+"";
      friendEntity.job=user.job;
      friendEntity.location=user.location;
    }
    return friendEntity;
  }

  /**
   * Saves the friend first and then posts RefreshContactEvent, so subscribers reload after the row
   * exists.
   */
  public void saveFriend2Native(FriendEntity friendEntity) {
    ZenvavikDBManager.getInstance().saveFriend(friendEntity);
    EventBus.getDefault().post(new RefreshContactEvent());
  }

  /**
   * As in saveFriend2Native, the event is posted only after the database update.
   */
  public void updateFriendState(String uid, int state) {
    ZenvavikDBManager.getInstance().updateFriendState(uid, state);
    EventBus.getDefault().post(new RefreshContactEvent());
  }

  /**
   * Looks up uid's profile. On success the profile is converted with state, stored through
   * saveFriend2Native, and passed to callBack.onSuccess. When the parsed user is null, nothing is
   * saved and callBack receives no call.
   */
  public void addFriend(final String uid, final int state, final OnAddFriendCallBack callBack) {
    HashMap<String, String> param = new ParamUtil.Builder()
      .add("userId", uid)
      .build();
    OkHttpUtils.post()
      .url("https://api.appserver.example/v1/user/userInfoGet")
      .params(param)
      .build()
      .execute(new ZenvavikCallback4JsonObj<UserEntity>() {
        @Override
        protected void handleData(UserEntity user) {
          if (user != null) {
            FriendEntity friendEntity = user2friend(user, state);
            saveFriend2Native(friendEntity);
            if (callBack != null) {
              callBack.onSuccess(friendEntity);
            }
          }
        }

        // A server-reported error passes its message through to onFailure, and the code is not
        // forwarded.
        @Override
        protected void handleErrorMsgWithErrorCode(int code, String msg) {
          if (callBack != null) {
            callBack.onFailure(msg);
          }
        }

        // The parent's onError runs first, then callBack gets the fixed message "请求失败" rather than
        // the exception's text.
        @Override
        public void onError(Call call, Exception e) {
          super.onError(call, e);
          if (callBack != null) {
            callBack.onFailure("请求失败");
          }
        }
      });
  }

  /**
   * Unlike saveFriend2Native and updateFriendState, this posts no RefreshContactEvent after
   * writing.
   */
  public void updateFriends(ArrayList<FriendEntity> friends) {
    ZenvavikDBManager.getInstance().updateFriends(friends);

  }
}
