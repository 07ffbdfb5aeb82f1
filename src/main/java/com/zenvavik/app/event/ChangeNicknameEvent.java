/*
 * Carries the new nickname text in a public field set by the constructor.
 */
package com.zenvavik.app.event;

/**
 * 修改昵称
 */
public class ChangeNicknameEvent {
    public String nickname;

    public ChangeNicknameEvent(String nickname) {
        this.nickname = nickname;
    }
}
