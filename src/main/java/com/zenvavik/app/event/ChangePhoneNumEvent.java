/*
 * Carries the phone number string given to the constructor, unchecked and possibly null.
 */
package com.zenvavik.app.event;

/**
 * 修改电话号码
 */
public class ChangePhoneNumEvent {
    public String phoneNum;

    public ChangePhoneNumEvent(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
