/*
 * Collects a new user's profile (display name, job, birthday and an optional avatar) and posts it
 * as a form to the server's user-info update endpoint. On success it saves the returned user and
 * moves on to the main screen. The avatar URI comes from `showIcon`, the birthday from
 * `showTimePick`, and the job from a `JobItemEvent` delivered on the event bus. `uploadUserInfo`
 * sends `entity.id` and attaches the avatar file only when `uri` was set, so `setEntity` must be
 * called before uploading.
 */
package com.zenvavik.app.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.gg.collectionwidget.pickerview.TimePickerView;
import com.gg.okhttphelper.OkHttpUtils;
import com.gg.okhttphelper.builder.PostFormBuilder;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.JobItemEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IOrganizingDataView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.DateUtil;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class OrganizingDataPresenter extends Presenter {
    IOrganizingDataView view;
    UserModel model;
    UserEntity entity;
    public void setEntity(UserEntity entity) {
        this.entity = entity;
    }

    /**
     * Only views implementing `IOrganizingDataView` are accepted; any other view throws
     * `ViewNoMatchException`, so every later `view` call is made on the narrowed type.
     */
    public OrganizingDataPresenter(IBaseView view){
        if (view instanceof IOrganizingDataView){
            this.view = (IOrganizingDataView) view;
            model = new UserModel();
        }else{
            throw new ViewNoMatchException(this.getClass().getName());
        }
    }
    @Override
    public boolean isRegist() {
        return true;
    }
    /**
     * Content URI of the avatar stored in the media gallery. It stays null until `showIcon`
     * succeeds, and `uploadUserInfo` reads it to decide whether to attach a file.
     */
    Uri uri;
    /**
     * Takes the bitmap carried in the result intent's "data" extra and inserts it into
     * `MediaStore` to obtain a content URI. When there are no extras, or `insertImage` returns
     * null, the method returns early and any earlier `uri` is kept.
     */
    public void showIcon(Intent data) {
        if (data != null && data.getExtras() != null) {
            Bitmap photo = data.getExtras().getParcelable("data");
            String url = MediaStore.Images.Media.insertImage(AppHelper.getContext().getContentResolver(), photo, null, null);
            if (url == null) {
                return;
            }
            // The local variable shadows the field, so the assignment on the next line is what
            // makes the URI visible to `uploadUserInfo`.
            Uri uri = Uri.parse(url);
            this.uri = uri;
            view.showIcon(uri);
        }


    }
    /**
     * Opens a year-month-day picker preset to today, non-cyclic and dismissable. A chosen date is
     * formatted by `DateUtil.getTime(Date)` and handed to the view as the birthday text.
     */
    public void showTimePick(Context context) {
        TimePickerView timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setTime(new Date());
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        //时间选择后回调
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                view.popUpBirthdate(DateUtil.getTime(date));
            }
        });
        timePicker.show();
    }


    /**
     * Runs on the main thread because it updates the view. Events with an empty job name are
     * ignored, so the previously shown job stays.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onJobItemEvent(JobItemEvent item) {
        String job = item.name;
        if (!StringUtil.isEmpty(job)) {
            view.showJob(job);
        }
    }



    /**
     * Opens the job screen with the current job as an argument when one is set, otherwise with the
     * no-argument overload.
     */
    public void clickJob(String item) {
        if (!StringUtil.isEmpty(item)) {
            view.jump2JobActivity(item);
        } else {
            view.jump2JobActivity();
        }
    }
    /**
     * Empty fields are replaced before sending: the name gets a fixed default, the job becomes "",
     * and an empty birthday is sent as "0". A non-empty birthday string is converted to a long by
     * `DateUtil.getTime(String)`.
     */
    public void uploadUserInfo(String name, String job, String birthday) {
        if (StringUtil.isEmpty(name)) {
            name = "小铅笔";
        }
        if (StringUtil.isEmpty(job)) {
            job = "";
        }

        long birthdate=0;
        if(!StringUtil.isEmpty(birthday)){
            birthdate = DateUtil.getTime(birthday);
        }
        LogUtil.e(name);
        LogUtil.e(entity.id + "");
        // `entity.id` is read here, so `setEntity` must have been called first.
        HashMap<String, String> params = new ParamUtil.Builder()
                .add("userId", entity.id + "")
                .add("name", name)
                .add("major", job)
                .add("birthday",birthdate+"")
                .build();

            PostFormBuilder builder = OkHttpUtils.post();
            File file;
            // The avatar is attached under the form field "imgFile[]" with the file name
            // "avatar.png" only when `showIcon` has set `uri`; without it the request carries just
            // the text params.
            if(uri!=null) {
                file = FileUtil.getFileByUri(uri,AppHelper.getContext());
               builder.addFile("imgFile[]", "avatar.png", file );
            }
        // The request tag is the class name, which lets requests from this presenter be cancelled
        // by tag.
        builder.url("https://api.service.example/v1/user/regUserInfoUpdate")
                .params(params)
                .tag(this.getClass().getName())
                .build()
                .execute(new ZenvavikCallback4JsonObj<UserEntity>() {
                    @Override
                    protected void handleData(UserEntity entity) {
                        // A null user leaves the screen open with no message. Otherwise the user
                        // is persisted before navigating, and this screen is then closed.
                        if (entity != null) {
                            model.saveUser(entity);
                            view.jump2MainActivity();
                            view.exitActivity();

                        }
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int errorCode,
                                                               String msg) {
                        // The error code is discarded; only the server message reaches the view.
                        view.handleErrorMsg(msg);
                    }


                });

    }

    public void jump2Main() {
        view.jump2MainActivity();
    }
}
