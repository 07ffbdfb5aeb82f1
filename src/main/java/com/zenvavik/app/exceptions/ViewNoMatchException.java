/*
 * Unchecked ZenvavikException created from a message or by wrapping a caught Exception as its
 * cause.
 */
package com.zenvavik.app.exceptions;

/**
 * View不匹配的异常
 */
public class ViewNoMatchException extends ZenvavikException {
    public ViewNoMatchException(String msg) {
        super(msg);
    }

    public ViewNoMatchException(Exception e) {
        super(e);
    }
}
