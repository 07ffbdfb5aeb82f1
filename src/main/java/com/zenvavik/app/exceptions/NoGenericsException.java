/*
 * Unchecked ZenvavikException built from a message only, so callers need no throws clause.
 */
package com.zenvavik.app.exceptions;

/**
 * 没有泛型的异常
 */
public class NoGenericsException extends ZenvavikException {
    public NoGenericsException(String msg) {
        super(msg);
    }
}
