/*
 * Carries the label count as a String, not a number, so receivers parse it.
 */
package com.zenvavik.app.event;

/**
 * 获取我的关注标签个数
 */
public class MyLabsSizeEvent {
    public String size;

    public MyLabsSizeEvent(String labsSize) {
        this.size = labsSize;
    }
}
