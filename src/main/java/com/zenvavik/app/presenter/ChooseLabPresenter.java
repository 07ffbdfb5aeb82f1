/*
 * Loads a list of lab tags from the server into an IChooseLabView and sends the user's chosen labs
 * back as one "|"-joined string. getLab fills the view's list. The view then passes its selection
 * map to submitChooseLabs, which reads the current user from UserModel, joins the values with
 * getLabStr and updates the user's "labelid" field.
 */
package com.zenvavik.app.presenter;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IChooseLabView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.MyLabResponse;
import com.zenvavik.app.utils.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChooseLabPresenter extends Presenter
{
    IChooseLabView view;
    UserModel      model;


    /**
     * Accepts the generic IBaseView but throws ViewNoMatchException unless it is an
     * IChooseLabView, so every later view call can use the narrower interface.
     */
    public ChooseLabPresenter(IBaseView view){
        super();
        if(view instanceof IChooseLabView) {
            this.view = (IChooseLabView) view;
        }else{
            throw new ViewNoMatchException(getClass().getName());
        }
        model = new UserModel();
    }

    public void getLab()
    {
        // This showLoading is balanced by hideLoading in onAfter below.
        view.showLoading();
        HashMap<String , String> params = new ParamUtil.Builder().add("tagType", "1").build();
        OkHttpUtils.post().url("https://api.service.example/v1/config/itemListGet").tag(getClass().getName()).params(params).build().execute(new ZenvavikCallback4JsonObj<MyLabResponse>()
        {
            @Override
            protected void handleData(MyLabResponse entity)
            {
                // A null response leaves the list untouched, and error codes from the handler
                // below are not passed to the view.
                if (entity != null) {
                    ArrayList<String> labs = entity.labs;
                    view.initList(labs);
                }
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int code , String msg)
            {

            }

            @Override
            public void onAfter() {
                view.hideLoading();
            }
        });
    }

    public void submitChooseLabs(HashMap<Integer,String> maps){
        UserEntity user = model.getUser();
        // Without a stored user there is no id to send, so no request is made and the view shows
        // an error instead.
        if(user == null) {
            view.handleErrorMsg("用户信息异常");
        }else{
            String labs = getLabStr(maps);
            HashMap<String , String> params = new ParamUtil.Builder().add("userId", ""+user.id).add("field","labelid").add("value",labs).build();
            OkHttpUtils.post().url("https://api.service.example/v1/user/userInfoFieldUpdate").params(params).tag(getClass().getName()).build().execute(new ZenvavikCallback4JsonObj<String>()
            {
                @Override
                protected void handleData(String entity)
                {
                    view.jump2OrganizingData();
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code , String msg)
                {
                    view.handleErrorMsg(msg);
                }
            });
        }
    }

    /**
     * Joins the map's values with "|" in HashMap iteration order and ignores the keys, so values
     * "A" and "B" give "A|B". The map must hold at least one entry, because the last character is
     * removed unconditionally to drop the trailing separator.
     */
    public String getLabStr(HashMap<Integer,String> maps){
        StringBuilder sb = new StringBuilder();
        for(Map.Entry<Integer,String> entry : maps.entrySet()){
            String value = entry.getValue();
            sb.append(value).append("|");
        }
        return sb.deleteCharAt(sb.length()-1).toString();
    }
}
