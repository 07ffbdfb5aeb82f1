/*
 * Stores the caller's label map by reference, not a copy, so later edits to it show here.
 */
package com.zenvavik.app.event;

import java.util.HashMap;

/**
 * 检测组织标签返回
 */
public class CheckGroupLabResultEvent {
    public HashMap<String, String> labs;

    public CheckGroupLabResultEvent(HashMap<String, String> labs) {
        this.labs = labs;
    }
}
