/*
 * Carries a count; the constructor's size argument is stored in num.
 */
package com.zenvavik.app.event;

/**
 * 我的收藏总数发生改变
 */
public class ChangeMyColleNumEvent {
    public int num;

    public ChangeMyColleNumEvent(int size) {
        this.num = size;
    }
}
