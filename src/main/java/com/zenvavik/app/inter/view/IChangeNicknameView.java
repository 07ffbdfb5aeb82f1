/*
 * View contract that adds one call which fills in the current nickname.
 */
package com.zenvavik.app.inter.view;

public interface IChangeNicknameView extends IBaseView {
    void initNickname(String nickname);
}
