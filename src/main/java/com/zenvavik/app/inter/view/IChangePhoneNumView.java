package com.zenvavik.app.inter.view;

import android.text.SpannableString;

public interface IChangePhoneNumView extends IBaseView {

    void changeState(String state, int type);
    /**
     * Overload of changeState taking styled text instead of a plain string.
     */
    void viewChangeState(SpannableString state, int type);
    void jump2SetPsw(String phoneNum);
    void viewCanClick(boolean canClick);
}
