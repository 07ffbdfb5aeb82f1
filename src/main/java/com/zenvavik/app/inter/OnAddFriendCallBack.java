package com.zenvavik.app.inter;

import com.zenvavik.app.entities.FriendEntity;

/**
 * describe:添加时的接口
 */
public interface OnAddFriendCallBack {

    /** 发送成功的回调 */
    void onSuccess(FriendEntity friendInfo);

    /** 发送失败的回调 */
    void onFailure(String msg);
}
