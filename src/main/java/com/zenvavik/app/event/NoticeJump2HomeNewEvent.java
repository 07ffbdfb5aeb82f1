package com.zenvavik.app.event;

/**
 * 跳转到首页显示最新布局
 */
public class NoticeJump2HomeNewEvent {
}
