/*
 * One child label: its name and whether it is picked.
 */
package com.zenvavik.app.entities;

public class ChildLabEntity {
    public boolean pickUp;
    public String name;

    public ChildLabEntity(String name, boolean pickUp) {
        this.name = name;
        this.pickUp = pickUp;
    }
}
