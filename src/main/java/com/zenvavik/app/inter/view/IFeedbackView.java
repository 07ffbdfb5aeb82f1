/*
 * Feedback screen contract with one extra call that closes the current UI.
 */
package com.zenvavik.app.inter.view;

public interface IFeedbackView extends IBaseView {
    void closeCurrentUI();
}
