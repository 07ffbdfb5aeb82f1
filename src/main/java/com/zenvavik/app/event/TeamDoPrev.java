/*
 * Carries one int item, set by the constructor and read as a public field.
 */
package com.zenvavik.app.event;

/**
 * 组织预览
 */
public class TeamDoPrev {
    public int item;

    public TeamDoPrev(int item) {
        this.item = item;
    }
}
