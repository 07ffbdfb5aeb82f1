package com.zenvavik.app.model;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenvavik.app.inter.OnLocationCallBack;

/**
 * Locates the device once through the Baidu location client, with the city and the nearby places,
 * and hands the fix to the callback set by setCallBack.
 */
public class LocationModel {
    private LocationClient client;
    private OnLocationCallBack callBack;

    public LocationModel(Context context) {
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // One fix is enough: the client stops before the callback runs.
                client.stop();
                if (callBack != null) {
                    callBack.handleLocation(location);
                }
            }
        });
    }

    /**
     * Starts locating; the callback gets the fix on the main thread.
     */
    public void setCallBack(OnLocationCallBack callBack) {
        this.callBack = callBack;
        client.start();
    }
}
