package com.zenvavik.app.event;

/**
 * 检测组织声明
 */
public class CheckGroupDeclarationEvent {
}
