/*
 * Loads a paged list of nearby works for a recommendation view. getLocation creates a
 * LocationModel, which calls handleLocation; that method formats the coordinates into longlatitude
 * and starts the first page load. Every load goes through loadDataFromNet with ten items per page
 * and that coordinate string. initData and refreshData reset to page 1 and replace the contents of
 * workEntities. loadMore increments page and appends, undoing the increment when a page is empty
 * or returns an error code. The view holds the same workEntities object throughout.
 */
package com.zenvavik.app.presenter;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.entities.WorkSimpleEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.OnLocationCallBack;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IRecommendView;
import com.zenvavik.app.model.LocationModel;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.HomeResponse;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class NearWorkPresenter extends Presenter implements OnLocationCallBack {

    IRecommendView view;

    LocationModel locationModel;

    UserModel model;

    /**
     * Last page requested; it stays 0 until initData or refreshData sets it to 1, so a loadMore
     * before them asks for page 1.
     */
    int page;

    ArrayList<WorkSimpleEntity> workEntities = new ArrayList<WorkSimpleEntity>();

    /**
     * 经度,纬度
     */
    String longlatitude = "";

    public NearWorkPresenter(IBaseView view) {

        if (view instanceof IRecommendView) {
            this.view = (IRecommendView) view;
            model = new UserModel();
        } else {
            throw new ViewNoMatchException(this.getClass().getName());
        }
    }

    public void getLocation(Context context) {
        // Without a network connection no location request is started; the view shows an error
        // message and stops loading.
        boolean isConnect = AppHelper.isNetworkConnected();
        if (isConnect) {
            // A new LocationModel is made on each call, and its result arrives in handleLocation
            // because this presenter is registered as its callback.
            locationModel = new LocationModel(context);
            locationModel.setCallBack(this);
        } else {
            view.handleErrorMsg("网络异常");
            view.stopLoad();
        }
    }


    public void initData() {
        page = 1;
        loadDataFromNet(page, new ZenvavikCallback4JsonObj<HomeResponse>() {

            @Override
            protected void handleData(HomeResponse entity) {
                // A page with no entries leaves the current list and view as they are; otherwise
                // the list is cleared and refilled in place.
                if (entity != null && entity.entities.size() > 0) {
                    workEntities.clear();
                    workEntities.addAll(entity.entities);
                    view.initList(workEntities);
                }
            }

            // Both error hooks are left empty, so a failed first load shows no message.
            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {

            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onAfter() {
                view.stopLoad();
            }
        });
    }

    public void refreshData() {
        page = 1;
        loadDataFromNet(page, new ZenvavikCallback4JsonObj<HomeResponse>() {

            @Override
            protected void handleData(HomeResponse entity) {
                if (entity != null && entity.entities.size() > 0) {
                    workEntities.clear();
                    workEntities.addAll(entity.entities);
                    view.initList(workEntities);
                }
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
            }

            @Override
            public void onAfter() {
                view.stopLoad();
            }
        });
    }

    public void loadMore() {
        // Incremented before the request so the callback can roll it back, e.g. page 2 becomes 3,
        // and an empty reply sets it back to 2 so the next loadMore asks for 3 again.
        page++;
        loadDataFromNet(page, new ZenvavikCallback4JsonObj<HomeResponse>() {

            @Override
            protected void handleData(HomeResponse entity) {
                if (entity != null && entity.entities.size() > 0) {
                    workEntities.addAll(entity.entities);
                    view.updateList(workEntities);
                } else {
                    page--;
                    view.handleErrorMsg("没有更多了");
                }
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                // An error code also rolls the page back, without showing a message.
                page--;
            }

            @Override
            public void onAfter() {
                view.stopLoad();
            }
        });
    }

    /**
     * The page parameter shadows the field, so the caller chooses which page is sent; a null
     * stored user throws NullPointerException at user.id, tagTime is the current time in
     * milliseconds, and locationCh stays empty until handleLocation has run.
     */
    public void loadDataFromNet(int page, ZenvavikCallback4JsonObj callBack) {
        UserEntity user = model.getUser();
        long uid = user.id;
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("tagTime", "" + System.currentTimeMillis())
                .add("page", "" + page)
                .add("perNum", "10")
                .add("reqTag", "location")
                .add("userId", "" + uid)
                .add("locationCh", longlatitude)
                .build();
        OkHttpUtils.post()
                .url("https://api.server.example/v1/work/workListGet")
                .tag(this.getClass().getName())
                .params(params)
                .build()
                .execute(callBack);// 参数
    }

    /**
     * 点击event
     *
     * @param position
     */
    public void clickItem(int position) {
        // Position 0 is ignored; other positions map to index position - 1, e.g. position 1 opens
        // the first work, whose id is passed as a string.
        if (position > 0) {
            int pos = position - 1;
            WorkSimpleEntity entity = workEntities.get(pos);
            int id = entity.id;
            view.jump2WorkDetail("" + id);
        }
    }

    @Override
    public void handleLocation(BDLocation location) {
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        // Each coordinate is formatted by getDoubleFormatPoint3 and joined as
        // "longitude,latitude", and the first page is then loaded with it.
        longlatitude = StringUtil.getDoubleFormatPoint3(longitude) + "," + StringUtil.getDoubleFormatPoint3(latitude);
        if (longlatitude != null) {
            initData();
        } else {
            view.hideLoading();
        }
    }

    /**
     * Binds the current list object to the view, possibly before any data has loaded.
     */
    public void initListView() {
        view.initList(workEntities);
    }
}
