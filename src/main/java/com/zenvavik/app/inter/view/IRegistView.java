/*
 * Registration screen: setVerifyStyle takes either a SpannableString or a String with a color. It
 * also switches whether verifying is allowed and opens the next step or the agreement.
 */
package com.zenvavik.app.inter.view;

import android.text.SpannableString;

public interface IRegistView extends IBaseView {
    void setVerifyStyle(SpannableString msg, int color);
    void setVerifyStyle(String msg, int color);
    void jump2Next();
    void canVerify(boolean isCan);
    void jump2AgreementDetail();
}
