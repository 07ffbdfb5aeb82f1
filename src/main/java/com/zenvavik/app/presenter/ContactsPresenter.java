/*
 * Reads the phone's contacts through ContactsModel and sends them, together with the current
 * user's phone number, to the server for matching. It then shows the sorted result without the
 * user's own entry. The view receives the raw contact list through checkPrermission before any
 * upload, and loading is hidden both on the empty-contacts path and after the request.
 */
package com.zenvavik.app.presenter;

import android.content.Context;

import com.gg.okhttphelper.OkHttpUtils;
import com.gg.okhttphelper.callback.Callback;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvavik.app.entities.ContactEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IContactsView;
import com.zenvavik.app.model.ContactsModel;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.respone.ContactResponse;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ContactsPresenter extends Presenter
{
    IContactsView view;
    ContactsModel model;
    UserModel userModel;

    public ContactsPresenter(IBaseView view){
        super();
        if(view instanceof IContactsView) {
            this.view = (IContactsView) view;
        }else{
            throw new ViewNoMatchException(getClass().getName());
        }
        model = new ContactsModel();
        userModel = new UserModel();
    }

    public void  getPhoneContacts(Context context){
        view.showLoading();
        // The view gets this list, null or empty included, before any upload is attempted.
        ArrayList<ContactEntity> contacts = model.getContacts(context);
        view.checkPrermission(contacts);
        if(contacts != null && contacts.size()>0) {
            // This Gson leaves out every field whose name contains "state", so fields named, for
            // example, "state" or "stateCode" are absent from the uploaded JSON.
            Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy()
            {
                @Override
                public boolean shouldSkipField(FieldAttributes f)
                {
                    String name = f.getName();
                    return name.contains("state");//过滤state字段
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz)
                {
                    return false;
                }
            }).create();

            String json = gson.toJson(contacts);
            final UserEntity user = userModel.getUser();
            LogUtil.e(user.toString());
            // The contacts go as a JSON array in telStr, "contacts" is sent empty, and tel and
            // userId identify the current user.
            HashMap<String , String> param = new ParamUtil.Builder().add("telStr", json).add("contacts","").add("tel",user.phoneNum).add("userId", "" + user.id).build();
            OkHttpUtils.post().url("https://api.service.example/v1/addons/mobileMatchShow").tag(getClass().getName()).params(param).build().execute(new Callback<ContactResponse>()
            {
                @Override
                public ContactResponse parseNetworkResponse(Response response) throws Exception
                {
                    // The body is parsed with a plain Gson, so the exclusion strategy above
                    // applies only to the upload.
                    return new Gson().fromJson(response.body().string(), ContactResponse.class);
                }

                @Override
                public void onError(Call call , Exception e)
                {
                    LogUtil.e(e.getMessage());
                }

                @Override
                public void onResponse(ContactResponse response)
                {
                    ArrayList<ContactEntity> entities = model.sortContacts(response.entitys);
                    int index = -1;
                    // Numbers are compared after trimming and removing all spaces, so " 12 34 "
                    // matches a user number "1234". index is overwritten on each match, and
                    // removal waits until after the loop because removing inside the for-each
                    // would break the iteration.
                    for(ContactEntity entity : entities){
                        String num = entity.tel;
                        String newNum = num.trim().replaceAll(" ","");
                        if(newNum.equals(user.phoneNum)){
                            index = entities.indexOf(entity);
                        }
                    }
                    if(index != -1){
                        entities.remove(index);
                    }
                    view.initContactsList(entities);
                }

                @Override
                public void onAfter()
                {
                    view.hideLoading();
                }
            });

        }else{
            view.hideLoading();

        }

    }
}
