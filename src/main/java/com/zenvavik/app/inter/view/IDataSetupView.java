package com.zenvavik.app.inter.view;

import android.net.Uri;

import com.zenvavik.app.entities.UserEntity;

import java.util.Date;

public interface IDataSetupView extends IBaseView {

    void updateView(UserEntity userEntity);
    void updateAge(String age);
    void updateJob(String s);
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
     * requestCode tells the implementer which prompt is being shown.
     */
    void popUpAlertDialog(int requestCode, String status);
    void showHead(Uri cropUri);

    void jump2ChangeNickname(String nickName, String otherNickname);
    /**
     * Passes the job name and its Id together.
     */
    void jump2ChangeJobOrientation(String jobName, String Id);
    void jump2RegLog();
    void showSucceedView(String certificationExam);

    /** 跳转到验证密码界面 */
    void jump2CheckPwd(String phoneNumber,int type);
}
