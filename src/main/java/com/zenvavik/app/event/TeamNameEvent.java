/*
 * Carries the organization name passed to the constructor in a public field.
 */
package com.zenvavik.app.event;

/**
 * 组织名称
 */
public class TeamNameEvent {
    public String teamName;

    public TeamNameEvent(String teamName) {
        this.teamName = teamName;
    }
}
