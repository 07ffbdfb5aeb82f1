package com.zenvavik.app.inter.view;

import android.net.Uri;

import com.zenvavik.app.entities.CenterInfoEntity;

/**
 * User center screen. Lab and topic counts arrive as strings, and the collect count changes by an
 * int amount.
 */
public interface IUserView extends IBaseView {

    void refreshUserInfo(CenterInfoEntity userInfo);
    void changeNickname(String nickname);
    void changeAvatar(Uri avatarUri);
    /**
     * Job details arrive as three values: the job name, the int sex code and the location.
     */
    void changeJob(String job, int sex, String location);
    void changeMylabsSize(String size);
    void changeTopicNum(String topic);
    void upCleanCacheWindow();
    void myCollectSizeAdd(int num);
    void myCollectSizeDelete(int num);
    void hintError(String errorHint);
    void stopLoad();


    void jump2DataSetup(String uid);
    void jump2MyLab(String uid,String labs);
    void jump2AddressBook();
    void jump2MyCollect(String uid);
    void jump2MyTop(String uid);//我的话题
    void jump2Notification(String uid);//我的消息
    void jump2HomePage(String uid);
    void jump2About(String uid);//关于

    void showCache(String cache);
}
