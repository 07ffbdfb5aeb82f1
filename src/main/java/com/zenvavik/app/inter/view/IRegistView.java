package com.zenvavik.app.inter.view;

import android.text.SpannableString;

public interface IRegistView extends IBaseView {
    /**
     * Two overloads set the verify control with styled or plain text.
     */
    void setVerifyStyle(SpannableString testValue, int i);
    void setVerifyStyle(String testValue, int i);
    void jump2Next();
    void canVerify(boolean isCan);
    void jump2AgreementDetail();
}
