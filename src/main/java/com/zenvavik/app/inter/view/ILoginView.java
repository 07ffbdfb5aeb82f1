/*
 * Login screen contract that adds one call which moves to the main screen.
 */
package com.zenvavik.app.inter.view;

/**
 * describe: 登录
 */
public interface ILoginView extends IBaseView {

    void jump2Main();
}
