package com.zenvavik.app.event;

/**
 * 检测组织名称
 */
public class CheckGroupNameEvent {
}
