/*
 * Carries a position index set by the constructor; no range check is done.
 */
package com.zenvavik.app.event;

/**
 * 移除图片
 */
public class RemovePhotoEvent {
    public int pos;

    public RemovePhotoEvent(int pos) {
        this.pos = pos;
    }
}
