/*
 * Loads the posts a user has shared as raw `JSONObject` rows, 10 per page. `loadData` fills the
 * list the first time, `refreshList` reloads page 1, and `loadMore` appends the next page. All
 * three share `page` and `arrayList` and pass responses through `handleJson`. That method expects
 * an object with an integer "error", a "msg" string when "error" is non-zero, and "data.rows" as
 * an array when it is zero.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.gg.okhttphelper.callback.StringCallback;
import com.zenvavik.app.R;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IShareView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePresenter extends Presenter {

    UserModel model;

    IShareView view;
    /**
     * Shared page counter. `refreshList` resets it, `loadMore` moves it forward and rolls it back
     * when a request fails or returns nothing.
     */
    int page = 1;

    /**
     * Starts as an empty list rather than null, so `initListView` and the size checks work before
     * any response arrives.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();


    public SharePresenter(IBaseView view) {
        if (!(view instanceof IShareView)) {
            throw new ViewNoMatchException(getClass().getName());
        }
        this.view = (IShareView) view;
        model = new UserModel();
    }


    /**
     * Sends the current `page` without resetting it, so it asks for page 1 only if `loadMore` has
     * not advanced the counter.
     */
    public void loadData(String uid) {
        if (uid == null) {
            view.handleErrorMsg("用户信息异常");
        } else {
            HashMap<String, String> params = new ParamUtil.Builder().add("tagTime", "" + System.currentTimeMillis()).add("page", "" + page).add("perNum", "10").add("userId", uid).build();

            OkHttpUtils.post().url("https://api.teamapp.example/v1/sns/shareUserListGet").tag(getClass().getName()).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // A network failure shows error view variant 2 with no text.
                    view.showErrorView(2, "", R.drawable.b1);
                }

                @Override
                public void onResponse(String response) {
                    LogUtil.d(response);
                    if (StringUtil.isEmpty(response)) {
                        view.handleErrorMsg("加载失败");
                    } else {
                        ArrayList<JSONObject> jsonObjects = handleJson(response);
                        if (jsonObjects != null) {
                            // A null result (parse failure or non-zero error code) keeps whatever
                            // list was there before. An empty list, with no earlier rows, shows
                            // the empty-state view.
                            arrayList = jsonObjects;
                        }
                        if (arrayList.size() > 0) {
                            view.initList(arrayList);
                        } else {
                            view.showErrorView(3, "Ta很懒诶，什么都没发～", R.drawable.c1);
                        }
                    }
                }
            });
        }
    }


    /**
     * Returns null when the "error" value is non-zero, after showing the server's "msg", and also
     * when the JSON can't be parsed. Example: {"error":0,"data":{"rows":[{},{}]}} gives a list of
     * 2, and rows of [] gives an empty list rather than null.
     */
    private ArrayList<JSONObject> handleJson(String response) {
        ArrayList<JSONObject> jsonObjects = null;

        try {
            JSONObject object = new JSONObject(response);
            int error = object.getInt("error");

            if (error == 0) {
                JSONObject data = object.getJSONObject("data");
                JSONArray rows = data.getJSONArray("rows");

                jsonObjects= new ArrayList<>();

                int length = rows.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = rows.getJSONObject(i);
                    jsonObjects.add(jsonObject);
                }
            } else {
                String msg = object.getString("msg");
                view.handleErrorMsg(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjects;
    }

    /**
     * Example: with `page` at 1, this call requests page 2. A failure, empty body, null parse
     * result or zero rows sets `page` back to 1.
     */
    public void loadMore(String uid) {
        if (uid == null) {
            view.handleErrorMsg("用户信息异常");
        } else {
            page++;
            HashMap<String, String> params = new ParamUtil.Builder().add("tagTime", "" + System.currentTimeMillis()).add("page", "" + page).add("perNum", "10").add("userId", uid).build();

            OkHttpUtils.post().url("https://api.teamapp.example/v1/sns/shareUserListGet").params(params).tag(getClass().getName()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // Only the counter is rolled back here; no message is shown for a network
                    // failure while paging.
                    page--;
                }

                @Override
                public void onResponse(String response) {
                    LogUtil.d(response);
                    if (StringUtil.isEmpty(response)) {
                        page--;
                        view.handleErrorMsg("没有更多数据");
                    } else {
                        ArrayList<JSONObject> jsonObjects = handleJson(response);
                        if (jsonObjects != null && jsonObjects.size() > 0) {
                            arrayList.addAll(jsonObjects);
                            view.updateList(arrayList);
                        } else {
                            page--;
                            view.handleErrorMsg("没有更多数据");
                        }
                    }
                }

                // Clears the list's load state once the paging request is over, whatever the
                // outcome.
                @Override
                public void onAfter() {
                    super.onAfter();
                    view.stopLoad();
                }

            });
        }
    }

    /**
     * Shows the rows already held without making a request.
     */
    public void initListView() {
        view.initList(arrayList);
    }

    /**
     * Reloads page 1. Rows are replaced only when the new page has data, so a failed or empty
     * refresh keeps the old list. The error views appear only when nothing has been loaded at all.
     */
    public void refreshList(String uid) {
        page = 1;
        if (uid == null) {
            view.handleErrorMsg("用户信息异常");
        } else {
            HashMap<String, String> params = new ParamUtil.Builder().add("tagTime", "" + System.currentTimeMillis()).add("page", "" + page).add("perNum", "10").add("userId", uid).build();

            OkHttpUtils.post().url("https://api.teamapp.example/v1/sns/shareUserListGet").params(params).tag(getClass().getName()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    if (arrayList.size() <= 0) {
                        view.showErrorView(2, "", R.drawable.b1);
                    }
                }

                @Override
                public void onAfter() {
                    view.stopLoad();
                }

                @Override
                public void onResponse(String response) {
                    LogUtil.d(response);
                    if (StringUtil.isEmpty(response)) {
                        view.handleErrorMsg("加载失败");
                    } else {
                        ArrayList<JSONObject> temp = handleJson(response);
                        if (temp != null && temp.size() > 0) {
                            // The old rows are dropped in favour of page 1, and any error view
                            // shown earlier is removed.
                            arrayList = temp;
                            view.updateList(arrayList);
                            view.removeErrorView();
                        } else if (arrayList.size() <= 0) {
                            view.showErrorView(3, "Ta很懒诶，什么都没发～", R.drawable.c1);
                        }
                    }
                }
            });
        }
    }
}
