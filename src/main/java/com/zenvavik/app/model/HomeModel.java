/*
 * Sends one POST to the work-list endpoint for the first page of recommended works and hands the
 * JSON reply to the given callback.
 */
package com.zenvavik.app.model;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.utils.ParamUtil;

import java.util.HashMap;

public class HomeModel {
    public void loadDataFromNet(ZenvavikCallback4JsonObj callBack) {
        // Only tagTime varies between calls, taking the current epoch milliseconds. The other
        // fields are fixed: page 1, 10 items per page, the "recommend" tag and a fixed userId.
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("tagTime", System.currentTimeMillis() + "")
                .add("page", "1")
                .add("perNum", "10")
                .add("reqTag", "recommend")
                .add("userId", "3423")
                .build();
        OkHttpUtils
                .post()
                .url("https://api.appserver.example/v1/work/workListGet")
                .params(params)
                .build()
                .execute(callBack);
    }
}
