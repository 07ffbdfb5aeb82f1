/*
 * Carries the current organization name passed in as the constructor's name argument.
 */
package com.zenvavik.app.event;

/**
 * 当前的组织名称
 */
public class CurrentTeamNameEvent {
    public String currentName;

    public CurrentTeamNameEvent(String name) {
        this.currentName = name;
    }
}
