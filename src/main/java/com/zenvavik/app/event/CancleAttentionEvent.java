package com.zenvavik.app.event;

/**
 * 取消关注
 */
public class CancleAttentionEvent {
}
