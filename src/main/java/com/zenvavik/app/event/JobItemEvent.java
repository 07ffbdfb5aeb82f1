/*
 * Carries one name string, set only through the constructor and read as a field.
 */
package com.zenvavik.app.event;

/**
 * 岗位列表的条目被点击了
 */
public class JobItemEvent {
    public String name;

    public JobItemEvent(String name) {
        this.name = name;
    }
}
