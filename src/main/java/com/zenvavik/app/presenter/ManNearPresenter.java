/*
 * Shows a paged list of users near the device. getLocation creates a LocationModel with this
 * presenter as its callback. handleLocation joins the formatted longitude and latitude into
 * longlatitude and starts loadData. loadData, refreshing and loadMore send the same request and
 * share the page counter: refreshing resets it to 1, and loadMore increments it and rolls it back
 * when a page is empty or fails. users holds the shown list, which loadData and refreshing replace
 * and loadMore appends to.
 */
package com.zenvavik.app.presenter;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.OtherUserEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.OnLocationCallBack;
import com.zenvavik.app.inter.view.IBaseLoadView;
import com.zenvavik.app.inter.view.IManNearView;
import com.zenvavik.app.model.LocationModel;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.ManNearResponse;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ManNearPresenter extends Presenter implements OnLocationCallBack {
    IManNearView view;
    UserModel model;
    /**
     * 1-based number of the last page requested.
     */
    int page = 1;
    ArrayList<OtherUserEntity> users;

    public ManNearPresenter(IBaseLoadView view) {

        if (!(view instanceof IManNearView)) {
            throw new ViewNoMatchException(this.getClass().getName());
        }
        this.view = (IManNearView) view;
        model = new UserModel();
    }

    public void loadData() {
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            // tagTime is the current time in milliseconds; pages hold 10 users; locationCh is null
            // until handleLocation has run.
            HashMap<String, String> param = new ParamUtil.Builder().add("tagTime", System.currentTimeMillis() + "").add("page", "" + page).add("perNum", "10").add("userId", "" + user.id).add("locationCh", longlatitude).build();
            OkHttpUtils.post().url("https://api.app.example/v1/addons/aroundUserList").params(param).tag(this.getClass().getName()).build().execute(new ZenvavikCallback4JsonObj<ManNearResponse>() {
                @Override
                protected void handleData(ManNearResponse entity) {
                    if (entity != null) {
                        users = entity.userEntities;
                        // The first load uses initList, while refresh and load-more use
                        // updateList.
                        view.initList(users);
                    } else {
                        view.handleErrorMsg("数据加载失败");
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code, String msg) {
                    view.handleErrorMsg(msg);
                }

                // Closes the loading indicator opened by getLocation, whatever the outcome.
                @Override
                public void onAfter() {
                    view.hideLoading();
                }
            });
        } else {
            view.handleErrorMsg("用户信息异常");
        }

    }

    public void refreshing() {
        // The page is reset before the request, so a refresh always fetches the first page.
        page = 1;
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> param = new ParamUtil.Builder().add("tagTime", System.currentTimeMillis() + "").add("page", "" + page).add("perNum", "10").add("userId", "" + user.id).add("locationCh", longlatitude).build();

            OkHttpUtils.post().url("https://api.app.example/v1/addons/aroundUserList").params(param).tag(this.getClass().getName()).build().execute(new ZenvavikCallback4JsonObj<ManNearResponse>() {
                @Override
                protected void handleData(ManNearResponse entity) {
                    if (entity != null) {
                        users = entity.userEntities;
                        view.updateList(users);
                    } else {
                        view.handleErrorMsg("数据加载失败");
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code, String msg) {
                    view.handleErrorMsg(msg);
                }

                @Override
                public void onAfter() {
                    // Ends the pull indicator for both refresh and load-more.
                    view.stopLoad();
                }
            });
        } else {
            view.handleErrorMsg("用户信息异常");
        }

    }

    public void loadMore() {
        // The page is incremented before the request and undone on failure, so a retry asks for
        // the same page: from page 3 it requests 4, an empty reply sets it back to 3, and the next
        // call asks for 4 again.
        page++;
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> param = new ParamUtil.Builder().add("tagTime", System.currentTimeMillis() + "").add("page", "" + page).add("perNum", "10").add("userId", "" + user.id).add("locationCh", longlatitude).build();

            OkHttpUtils.post().url("https://api.app.example/v1/addons/aroundUserList").tag(this.getClass().getName()).params(param).build().execute(new ZenvavikCallback4JsonObj<ManNearResponse>() {
                @Override
                protected void handleData(ManNearResponse entity) {
                    // An empty page is treated as the end of the data.
                    if (entity != null && entity.userEntities.size() > 0) {
                        users.addAll(entity.userEntities);
                        view.updateList(users);
                    } else {
                        page--;
                        ToastUtil.show("没有更多数据");
                    }
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code, String msg) {
                    page--;
                    view.handleErrorMsg("没有更多数据");
                }

                @Override
                public void onAfter() {
                    view.stopLoad();
                }
            });
        } else {
            view.handleErrorMsg("用户信息异常");
        }

    }

    LocationModel locationModel;

    public void getLocation(Context context) {
        view.showLoading("正在加载数据....");
        // A new LocationModel is made on each call, and its results arrive through handleLocation.
        locationModel = new LocationModel(context);
        locationModel.setCallBack(this);

    }

    String longlatitude;

    @Override
    public void handleLocation(BDLocation location) {
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        // Longitude comes first, then latitude, separated by a comma.
        longlatitude = StringUtil.getDoubleFormatPoint3(longitude) + "," + StringUtil.getDoubleFormatPoint3(latitude);
        if (longlatitude != null) {
            loadData();
        } else {
            view.hideLoading();
        }
    }

    public void clickItem(int position) {
        // the list has a header row, so item positions start at 1
        int index = position - 1;
        // The only guard is that the list is non-empty.
        if (users.size() > 0) {
            OtherUserEntity otherUserEntity = users.get(index);
            view.jump2Detail(otherUserEntity.id);
        }
    }
}
