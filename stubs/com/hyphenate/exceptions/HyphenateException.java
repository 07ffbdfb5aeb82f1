/*
 * Stand-in for the Hyphenate chat SDK's HyphenateException: a chat call that cannot be answered,
 * such as reading a message attribute that is not there.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
