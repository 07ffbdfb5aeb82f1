/*
 * Unchecked ZenvavikException made either from a message or by wrapping another Exception as its
 * cause.
 */
package com.zenvavik.app.exceptions;

public class SharePreferencesException extends ZenvavikException{

    public SharePreferencesException(String msg) {
        super(msg);
    }

    public SharePreferencesException(Exception e) {
        super(e);
    }
}
