package com.zenvavik.app.event;

/**
 * 通知刷新联系人
 */
public class RefreshContactEvent {
}
