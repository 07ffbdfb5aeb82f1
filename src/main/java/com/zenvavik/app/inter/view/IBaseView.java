/*
 * Base contract that most view interfaces here extend: loading indicator, closing the activity and
 * error display.
 */
package com.zenvavik.app.inter.view;

public interface IBaseView {
    void showLoading();
    void showLoading(String msg);
    void hideLoading();

    void exitActivity();
    void handleErrorMsg(String err);
    void handleErrorMsgWithErrorCode(int errCode, String errMsg);
}
