/*
 * Password-check screen contract: three navigation calls, each passing the user id.
 */
package com.zenvavik.app.inter.view;

public interface ICheckUserPwdView extends IBaseView {

    void jump2PhoneVerfi(String uid);
    void jump2ChangePws(String uid);
    void jump2ChangePhoneNum(String uid);
}
