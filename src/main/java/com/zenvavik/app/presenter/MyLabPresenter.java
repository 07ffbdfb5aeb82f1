/*
 * Loads the selectable interest labels and saves the user's choice. getMyLab fetches the label
 * strings and fills the view between showLoading and hideLoading. submitChoiceLabs joins the
 * chosen values with getLabStr and posts them as the user's labelid field. On success it updates
 * the stored UserEntity and posts a MyLabsSizeEvent carrying the number of chosen labels.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.MyLabsSizeEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IMyLabView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.MyLabResponse;
import com.zenvavik.app.utils.ParamUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MyLabPresenter extends Presenter {

    IMyLabView view;

    UserModel model;

    public MyLabPresenter(IBaseView view) {
        if (view instanceof IMyLabView) {
            this.view = (IMyLabView) view;
            model = new UserModel();
        } else {
            throw new ViewNoMatchException(this.getClass().getName());
        }
    }

    /**
     * 获取爱好列表
     */
    public void getMyLab() {
        view.showLoading();
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("tagType", "1")
                .build();
        OkHttpUtils.post()
                .url("https://api.server.example/v1/config/itemListGet")
                .params(params)// 参数
                .tag(this.getClass().getName())
                .build()//
                .execute(new ZenvavikCallback4JsonObj<MyLabResponse>() {

                    @Override
                    protected void handleData(MyLabResponse entity) {
                        // A null entity leaves the view untouched, and the server error hook below
                        // is empty, so a failed load only ends with hideLoading.
                        if (entity != null) {
                            ArrayList<String> labs = entity.labs;
                            view.initList(labs);
                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onAfter() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * 提交修改后的标签
     *
     * @param maps
     */
    public void submitChoiceLabs(final HashMap<Integer, String> maps) {

        // Without a stored user the submit stops with an error message and no request is sent.
        final UserEntity user = model.getUser();
        if (user == null) {
            view.handleErrorMsg("用户信息异常");
        } else {

            // Built once and captured as final, so the success callback stores exactly the string
            // that was sent.
            final String labs = getLabStr(maps);
            HashMap<String, String> params = new ParamUtil.Builder()
                    .add("userId", "" + user.id)
                    .add("field", "labelid")
                    .add("value", labs)
                    .build();
            OkHttpUtils.post()
                    .url("https://api.server.example/v1/user/userInfoFieldUpdate")
                    .params(params)// 参数
                    .build()//
                    .execute(new ZenvavikCallback4JsonObj<String>() {

                        @Override
                        protected void handleData(String entity) {
                            // The local user changes only after the server accepts; saveUser then
                            // persists the whole user, and the event carries the map size as a
                            // string, e.g. "3" for three chosen labels.
                            user.labs = labs;// user是整体数据
                            model.saveUser(user);//持久化各种user
                            EventBus.getDefault().post(new MyLabsSizeEvent("" + maps.size()));
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int errorCode, String errorMsg) {
                            view.handleErrorMsg(errorMsg);
                        }
                    });
        }
    }

    /**
     * Joins the map's values with "|" in HashMap iteration order, not key order, e.g. values A, B,
     * C give "A|B|C" in some order; keys are ignored, an empty map yields "", and a null value is
     * appended as "null".
     */
    public String getLabStr(HashMap<Integer, String> maps) {
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<Integer, String>> set = maps.entrySet();
        Iterator<Map.Entry<Integer, String>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, String> entry = it.next();
            String value = entry.getValue();
            sb.append(value).append("|");
        }
        // 去掉末尾的分隔符
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
