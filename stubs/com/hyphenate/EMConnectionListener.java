/*
 * Stand-in for the Hyphenate chat SDK's EMConnectionListener: hears the client connect and
 * disconnect.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
