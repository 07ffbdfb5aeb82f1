package com.zenvavik.app.event;

/**
 * 修改密码
 */
public class ChangePwdEvent {
}
