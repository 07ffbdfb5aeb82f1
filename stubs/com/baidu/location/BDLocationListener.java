/*
 * Stand-in for Baidu location's BDLocationListener: receives the client's position fixes.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
