/*
 * Lets the user pick a place near the current position fix. `initLocation` shows a loading message
 * and registers this presenter as the callback of a new `LocationModel`. When `handleLocation`
 * fires, it builds a list whose first entry is an opt-out option, followed by one "city name"
 * entry per nearby point of interest, and it stores the coordinates as text. `seleItem` marks one
 * entry as checked, and `savaLocation` publishes the choice on EventBus and closes the screen.
 */
package com.zenvavik.app.presenter;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.zenvavik.app.entities.CheckLocationEntity;
import com.zenvavik.app.event.LocationEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.OnLocationCallBack;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ISelectLocationView;
import com.zenvavik.app.model.LocationModel;
import com.zenvavik.app.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationPresenter extends Presenter implements OnLocationCallBack {

    ISelectLocationView view;

    LocationModel model;

    /**
     * Rebuilt on each location callback. Index 0 is always the opt-out entry, and the
     * point-of-interest entries follow in the order the location result lists them.
     */
    ArrayList<CheckLocationEntity> locations;

    /**
     * Holds longitude then latitude, joined by a comma, each formatted by
     * `StringUtil.getDoubleFormatPoint3`. It is sent with every published location event.
     */
    String mLL;

    public SelectLocationPresenter(IBaseView view) {
        if (!(view instanceof ISelectLocationView)) {
            throw new ViewNoMatchException(getClass().getName());
        }
        this.view = (ISelectLocationView) view;
    }


    /**
     * Compares entries by reference, so only the entry at `position` ends up checked and every
     * other entry is cleared. The choice is then saved and the screen exits.
     */
    public void seleItem(int position) {
        CheckLocationEntity checkLocationEntity = locations.get(position);
        for (CheckLocationEntity entity : locations) {
            entity.check = checkLocationEntity == entity;
        }
        view.refresh(locations);
        savaLocation();
    }


    /**
     * Posts one `LocationEvent` per checked entry, carrying its list index (0 means the opt-out
     * entry) and the shared coordinate string. The screen exits even when the list is null or
     * empty and nothing is posted.
     */
    public void savaLocation() {
        if (locations != null && locations.size() > 0) {
            int size = locations.size();
            for (int i = 0; i < size; i++) {
                CheckLocationEntity entity = locations.get(i);
                if (entity.check) {
                    LocationEvent event = new LocationEvent();
                    event.index = i;
                    event.location = entity.location;
                    event.strLL = mLL;
                    EventBus.getDefault().post(event);
                }
            }
        }
        view.exitActivity();
    }


    /**
     * The loading message shown here is hidden in `handleLocation` once a position fix arrives.
     */
    public void initLocation(Context context) {
        view.showLoading("正在获取位置信息...");
        model = new LocationModel(context);
        model.setCallBack(this);
    }

    @Override
    public void handleLocation(BDLocation location) {
        // A new list on each callback drops earlier entries and any previous check marks.
        locations = new ArrayList<>();
        locations.add(new CheckLocationEntity("不选择定位地址"));
        String city = location.getCity();

        double longitude = location.getLongitude();
        double latitude = location.getLatitude();

        StringBuffer stringBuffer = new StringBuffer(256);
        mLL = stringBuffer.append(StringUtil.getDoubleFormatPoint3(longitude)).append(",").append(StringUtil.getDoubleFormatPoint3(latitude)).toString();

        List<Poi> poiList = location.getPoiList();

        view.hideLoading();
        // When there are no points of interest, an error is shown and the list is not displayed,
        // even though the opt-out entry already exists.
        if (poiList != null && poiList.size() > 0) {
            for (Poi poi : poiList) {
                String name = poi.getName();
                String address = city + " " + name;
                CheckLocationEntity entity = new CheckLocationEntity(address);
                locations.add(entity);
            }
            view.showLocations(locations);
        } else {
            view.handleErrorMsg("获取位置信息失败!");
        }
    }
}
