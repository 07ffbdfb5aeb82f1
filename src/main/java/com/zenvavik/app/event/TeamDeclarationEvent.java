/*
 * Keeps its text in a private field read only through getContent, so it is fixed after
 * construction.
 */
package com.zenvavik.app.event;

/**
 * 组织声明
 */
public class TeamDeclarationEvent {
    private String content;

    public TeamDeclarationEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
