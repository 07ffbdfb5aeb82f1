/*
 * Carries one job string, set by the constructor, to whoever receives it.
 */
package com.zenvavik.app.event;

/**
 * 更换职业
 */
public class ChangeJobEvent {
    public String job;

    public ChangeJobEvent(String job) {
        this.job = job;
    }
}
