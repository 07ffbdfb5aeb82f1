package com.zenvavik.app.event;

/**
 * 关注成功
 */
public class AttentionSuccessEvent {
}
