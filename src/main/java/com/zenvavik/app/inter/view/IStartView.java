/*
 * Start screen contract: go to the welcome screen or to the main screen.
 */
package com.zenvavik.app.inter.view;

public interface IStartView extends IBaseView {
    void jump2Welcome();
    void jump2Main();
}
