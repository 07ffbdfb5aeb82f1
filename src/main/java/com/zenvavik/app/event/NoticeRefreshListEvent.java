package com.zenvavik.app.event;

/**
 * 通知刷新列表
 */
public class NoticeRefreshListEvent {
}
