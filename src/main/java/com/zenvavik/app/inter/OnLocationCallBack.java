package com.zenvavik.app.inter;

import com.baidu.location.BDLocation;

/**
 * 百度地图定位回调接口
 * */
public interface OnLocationCallBack {

    /** 处理地理位置 */

    void handleLocation(BDLocation location);
}
