/*
 * Stand-in for Baidu location's LocationClient. There is no positioning device or service: the
 * position and the nearby places come from settings, and each start() delivers one fix to the
 * registered listeners on the main thread, after the call returns, unless stop() came first.
 * Settings (system properties): zenvavik.location.lat and zenvavik.location.lng (degrees, default
 * 39.915 and 116.404), zenvavik.location.city (default 北京市), zenvavik.location.pois (place names
 * separated by ';', default 天安门;故宫博物院;王府井).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        double latitude = Double.parseDouble(System.getProperty("zenvavik.location.lat", "39.915"));
        double longitude = Double.parseDouble(System.getProperty("zenvavik.location.lng", "116.404"));
        String city = null;
        if (option.isNeedAddress) {
            city = System.getProperty("zenvavik.location.city", "北京市");
        }
        List<Poi> pois = null;
        if (option.isNeedLocationPoiList) {
            pois = new ArrayList<>();
            for (String name : System.getProperty("zenvavik.location.pois", "天安门;故宫博物院;王府井").split(";")) {
                if (name.trim().length() > 0) {
                    pois.add(new Poi(name.trim()));
                }
            }
        }
        return new BDLocation(latitude, longitude, city, pois);
    }
}
