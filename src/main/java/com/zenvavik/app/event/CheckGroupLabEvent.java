package com.zenvavik.app.event;

/**
 * 检测组织的标签
 */
public class CheckGroupLabEvent {
}
