/*
 * Phone number change screen: status text with a color, given either as a String or as a
 * SpannableString. It also toggles clickability and opens password setup.
 */
package com.zenvavik.app.inter.view;

import android.text.SpannableString;

public interface IChangePhoneNumView extends IBaseView {

    void changeState(String state, int color);
    void viewChangeState(SpannableString state, int color);
    void jump2SetPsw(String uid);
    void viewCanClick(boolean canClick);
}
