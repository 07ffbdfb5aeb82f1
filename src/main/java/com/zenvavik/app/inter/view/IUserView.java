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
     * Job details arrive as three values: job name, an int level and the job string.
     */
    void changeJob(String jobName, int level1, String job);
    void changeMylabsSize(String size);
    void changeTopicNum(String topic);
    void upCleanCacheWindow();
    void myCollectSizeAdd(int i);
    void myCollectSizeDelete(int i);
    void hintError(String errorHint);
    void stopLoad();


    void jump2DataSetup(String dataSetup);
    void jump2MyLab(String name,String url);
    void jump2AddressBook();
    void jump2MyCollect(String url);
    void jump2MyTop(String name);//我的话题
    void jump2Notification(String name);//我的消息
    void jump2HomePage(String url);
    void jump2About(String url);//关于

    void showCache(String cache);
}
