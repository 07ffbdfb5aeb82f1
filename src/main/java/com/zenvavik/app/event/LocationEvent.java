/*
 * Has no constructor, so callers fill location, index and strLL directly; unset fields stay null
 * or zero, as toString shows.
 */
package com.zenvavik.app.event;

/**
 * 定位地址改变了
 */
public class LocationEvent {
    public String location;
    public int index;
    public String strLL;//经纬度

    @Override
    public String toString() {
        return "LocationEvent{" +
                "location='" + location + '\'' +
                ", index=" + index +
                ", strLL='" + strLL + '\'' +
                '}';
    }
}
