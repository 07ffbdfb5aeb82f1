/*
 * Carries the result text of the declaration check as given to the constructor.
 */
package com.zenvavik.app.event;

/**
 * 检测组织声明返回
 */
public class CheckGroupDeclarationResultEvent {
    public String result;

    public CheckGroupDeclarationResultEvent(String result) {
        this.result = result;
    }
}
