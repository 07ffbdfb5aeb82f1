package com.zenvavik.app.event;

/**
 * 添加话题成功
 */
public class AddTopicSuccessEvent {
}
