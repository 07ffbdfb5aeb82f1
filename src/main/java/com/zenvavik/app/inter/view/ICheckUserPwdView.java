package com.zenvavik.app.inter.view;

/**
 * Three onward routes, each taking the string the next screen needs.
 */
public interface ICheckUserPwdView extends IBaseView {

    void jump2PhoneVerfi(String text);
    void jump2ChangePws(String phoneNum);
    void jump2ChangePhoneNum(String phoneNum);
}
