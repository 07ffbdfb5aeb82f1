package com.zenvavik.app.event;

/**
 * 通知我的收藏数量加1
 */
public class NoticeMyCollectNumAddEvent {
}
