/*
 * Stand-in for the Hyphenate chat SDK's call manager. The stand-in client makes no voice or video
 * calls, so there is never a call to end.
 */
package com.hyphenate.chat;

public class EMCallManager {

    public void endCall() {
    }
}
