/*
 * Base unchecked exception for the app, built from a message, an Exception or any Throwable;
 * report2Fabric only writes the message through LogUtil.e.
 */
package com.zenvavik.app.exceptions;

import com.zenvavik.app.utils.LogUtil;

public class ZenvavikException extends RuntimeException{

    public ZenvavikException(String msg){
        super(msg);
    }

    public ZenvavikException(Exception e){
        super(e);
    }

    public ZenvavikException(Throwable throwable) {
        super(throwable);
    }

    /**
     * When built from a cause, getMessage holds the cause's toString, so that text is what gets
     * logged.
     */
    public void report2Fabric() {
        LogUtil.e(this.getMessage());
    }
}
