package com.zenvavik.app.inter.view;

import android.net.Uri;

import com.zenvavik.app.entities.UserEntity;

import java.util.Date;

public interface IDataSetupView extends IBaseView {

    void updateView(UserEntity userEntity);
    void updateAge(String age);
    void updateJob(String job);
    void updateNickname(String nickname);
    /**
     * Receives an already masked phone number, not the raw one.
     */
    void updatePhoneNum(String maskNumber);

    /**
     * Takes the birthday as a Date, while updateAge takes the display text.
     */
    void popUpAge(Date birthday);
    void popUpGenderWin();
    void refreshUserGender(int gender);
    /**
     * type tells the implementer which prompt is being shown, and msg is its text.
     */
    void popUpAlertDialog(int type, String msg);
    void showHead(Uri cropUri);

    void jump2ChangeNickname(String uid, String nickName);
    /**
     * Passes the user id and the job name together.
     */
    void jump2ChangeJobOrientation(String uid, String job);
    void jump2RegLog();
    void showSucceedView(String title);

    /** 跳转到验证密码界面 */
    void jump2CheckPwd(String uid,int type);
}
