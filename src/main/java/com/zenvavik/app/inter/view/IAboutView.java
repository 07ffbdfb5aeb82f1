/*
 * View contract that adds three no-argument navigation calls: update log, update check and
 * feedback.
 */
package com.zenvavik.app.inter.view;

public interface IAboutView extends IBaseView {
    void jump2UpdateLog();
    void jump2CheckUpdate();
    void jump2Feedback();
}
