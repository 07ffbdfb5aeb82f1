/*
 * Single callback that receives a label name as a String when an item is selected.
 */
package com.zenvavik.app.inter;

public interface OnLabItemSelectedListener {

    /**
     * 返回TextView中的内容
     * */
    void selectedName(String name);
}
