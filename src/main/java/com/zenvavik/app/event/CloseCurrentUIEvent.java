package com.zenvavik.app.event;

/**
 * 关闭当前界面
 */
public class CloseCurrentUIEvent {
}
