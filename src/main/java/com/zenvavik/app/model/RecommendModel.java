/*
 * Fetches one page of works for a user over HTTP and hands the JSON reply to the callback. A
 * RecommendPresenter view-type constant is mapped to the server's reqTag value, and the caller's
 * tag is attached to the request.
 */
package com.zenvavik.app.model;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.presenter.RecommendPresenter;
import com.zenvavik.app.utils.ParamUtil;

import java.util.HashMap;

public class RecommendModel {
    public void loadDataFromNet(long uid, int viewtype, int page, ZenvavikCallback4JsonObj callback, String tag) {
        String type=null;
        // Maps each view type to its request tag: RECOMMEND_VIEW_TYPE to "recommend",
        // NEW_VIEW_TYPE to "latest" and ATTENTION_VIEW_TYPE to "attention". Any other value leaves
        // type null, and that null is passed to add as reqTag.
        switch (viewtype){
            case RecommendPresenter.RECOMMEND_VIEW_TYPE:type="recommend";
                break;
            case RecommendPresenter.NEW_VIEW_TYPE:type="latest";
                break;
            case RecommendPresenter.ATTENTION_VIEW_TYPE:type="attention";
                break;
        }
        // Page size is fixed at 10, and page, uid and the current epoch milliseconds are sent as
        // decimal strings. For example, page 2 and uid 3423 become "2" and "3423".
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("tagTime", System.currentTimeMillis() + "")
                .add("page", page + "")
                .add("perNum", "10")
                .add("reqTag", type)
                .add("userId", uid+"")
                .build();

        OkHttpUtils
                .post()
                .url("https://api.appserver.example/v1/work/workListGet")
                .tag(tag)
                .params(params)
                .build()
                .execute(callback);
    }
}
