/*
 * Drives the profile settings screen. It reads the cached user from UserModel and fetches fresh
 * profile data from the server. Birthday, gender and avatar are changed through one update
 * endpoint, sent as userId, field and value. Nickname, job, phone and password are edited on other
 * screens opened through the view's jump methods, and their results come back as EventBus events
 * handled on the main thread. Most actions that use the cached user first require it to exist with
 * a positive id. The birthday field keeps the last known date so the age picker can open on it.
 */
package com.zenvavik.app.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.gg.okhttphelper.OkHttpUtils;
import com.hyphenate.EMCallBack;
import com.zenvavik.app.R;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.ChangeAvatarEvent;
import com.zenvavik.app.event.ChangeJobEvent;
import com.zenvavik.app.event.ChangeNicknameEvent;
import com.zenvavik.app.event.ChangePhoneNumEvent;
import com.zenvavik.app.event.ChangePwdEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IDataSetupView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.DateUtil;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.LogUtil;
import com.zenvavik.app.utils.ParamUtil;
import com.zenvavik.app.utils.StringUtil;
import com.zenvavik.app.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class DataSetupPresenter extends Presenter {
    IDataSetupView view;
    UserModel model;
    /**
     * Last known birthday, parsed from the server profile in loadUserInfo or set by seleDate. It
     * stays null until either runs, and in that case the age picker opens on today's date.
     */
    Date birthday;

    /**
     * Only an IDataSetupView is accepted; any other view type throws ViewNoMatchException before
     * the model is created.
     */
    public DataSetupPresenter(IBaseView view) {
        if (view instanceof IDataSetupView) {
            this.view = (IDataSetupView) view;
            model = new UserModel();
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    @Override
    public boolean isRegist() {
        return true;
    }

    /**
     * Refreshes the profile from the server for the cached user. With no cached user, or an id of
     * zero or less, it reports an error to the view and sends no request.
     */
    public void loadUserInfo() {
        UserEntity user = model.getUser();
        if (user == null || user.id <= 0) {
            view.handleErrorMsg("用户信息异常");
            return;
        }
        HashMap<String, String> params = new ParamUtil.Builder().add("userId", user.id + "").build();
        OkHttpUtils.post().url("https://api.app.example/v1/user/userInfoGet").params(params).tag(getClass().getName())
                .build().execute(new ZenvavikCallback4JsonObj<UserEntity>() {
            @Override
            protected void handleData(UserEntity userEntity) {
                // A null response is ignored. Otherwise the birthday string is parsed into the
                // birthday field first, then the user is saved and the view redrawn, so the picker
                // and the screen start from the same data.
                if (userEntity != null) {
                    LogUtil.e(userEntity.birthday);
                    birthday = DateUtil.getDate(userEntity.birthday);
                    model.saveUser(userEntity);
                    view.updateView(userEntity);
                }
            }

            @Override
            protected void handleErrorMsgWithErrorCode(int code, String msg) {

            }
        });
    }

    /**
     * Handles an image result. The bitmap under the "data" extra is written into the device media
     * store, and the content URI returned for it is uploaded as the avatar. Nothing happens when
     * the intent or its extras are missing.
     */
    public void showIcon(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            Bitmap bitmap = bundle.getParcelable("data");
            String url = MediaStore.Images.Media.insertImage(AppHelper.getContext().getContentResolver(), bitmap,
                    null, null);
            // insertImage returns null when the image could not be stored, and then no upload is
            // attempted.
            if (url == null) {
                return;
            }
            Uri originalUri = Uri.parse(url);
            uploadAvatar(originalUri);
        }

    }


    /**
     * Opens the nickname editor with the user id and current nickname; the edited value comes back
     * through updateNickname.
     */
    public void changeNickname() {
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            String nickName = user.nickName;
            view.jump2ChangeNickname(user.id + "", nickName);
        }
    }

    /**
     * Runs on the main thread. An empty nickname is ignored, so neither the field update nor the
     * success notice is shown.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateNickname(ChangeNicknameEvent event) {
        String nickname = event.nickname;
        if (!StringUtil.isEmpty(nickname)) {
            view.updateNickname(nickname);
            view.showSucceedView(AppHelper.getString(R.string.nickname));
        }
    }

    /**
     * Result of the job editor opened by changeJobOrientation; an empty value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateJob(ChangeJobEvent event) {
        String job = event.job;
        if (!StringUtil.isEmpty(job)) {
            view.updateJob(job);
            view.showSucceedView(AppHelper.getString(R.string.job_orientation));
        }
    }

    /**
     * Result of the phone change flow; an empty number is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updatePhoneNum(ChangePhoneNumEvent event) {
        String phoneNum = event.phoneNum;
        if (!StringUtil.isEmpty(phoneNum)) {
            view.updatePhoneNum(phoneNum);
            view.showSucceedView(AppHelper.getString(R.string.mobile_phone));
        }
    }

    /**
     * A password change carries no value to display, so only the success notice is shown.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updatePwd(ChangePwdEvent event) {
        view.showSucceedView("密码");
    }


    /**
     * Opens the job editor with the current job; the result returns through updateJob.
     */
    public void changeJobOrientation() {
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            String job = user.job;
            view.jump2ChangeJobOrientation(user.id + "", job);
        }
    }

    /**
     * Leads to the password check screen first and passes type on, so that screen can tell which
     * change follows. changePwd makes the same jump.
     */
    public void changeTelNum(int type) {
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            view.jump2CheckPwd(user.id + "", type);
        }

    }

    /**
     * Opens the age picker on the cached birthday, or on the current date when none is known.
     */
    public void popUpSeleAge() {
        if (birthday != null) {
            view.popUpAge(birthday);
        } else {
            view.popUpAge(new Date());
        }

    }


    /**
     * Accepts only dates strictly before now, because compareTo is positive only when now is
     * later. A date equal to or after the current instant shows an error and changes nothing.
     */
    public void seleDate(Date birthdayDate) {
        Date now = new Date();
        if (now.compareTo(birthdayDate) > 0) {
            String showAge = getShowBirthday(birthdayDate);
            // The cached birthday and the shown age change before the server replies, so a failed
            // upload leaves the screen showing the new value.
            birthday = birthdayDate;
            view.updateAge(showAge);
            // The server receives the date as epoch milliseconds written as decimal text.
            long timeInMillis = birthdayDate.getTime();
            upLoadBirthday(timeInMillis + "");
        } else {
            view.handleErrorMsg("请选择正确的日期");
        }

    }

    /**
     * Builds the display text as the age, a space, then the constellation from DateUtil. For
     * example, an age of 25 gives "25 " followed by the constellation name.
     */
    public String getShowBirthday(Date birthday) {
        int age = DateUtil.getAge(birthday);
        String constellation = DateUtil.getConstellation(birthday);
        return age + " " + constellation;

    }

    /**
     * Sends the birthday as a single-field update, but only for a cached user with a positive id.
     * On success the user's birthday is set to the millisecond string and saved; on failure the
     * message is shown as a toast.
     */
    private void upLoadBirthday(String birthday) {
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> params = new ParamUtil.Builder()
                    .add("userId", user.id + "")
                    .add("field", "birthday")
                    .add("value", birthday)
                    .build();
            OkHttpUtils.post()
                    .url("https://api.app.example/v1/user/userInfoFieldUpdate")
                    .tag(getClass().getName())
                    .params(params)
                    .build()
                    .execute(new ZenvavikCallback4JsonObj<String>() {
                        @Override
                        protected void handleData(String s) {
                            user.birthday = birthday;
                            model.saveUser(user);
                            view.showSucceedView(AppHelper.getString(R.string.age));
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                            ToastUtil.show(msg);
                        }
                    });

        }

    }

    /**
     * Asks for confirmation before a phone change (type 1) or a password change (type 2). The same
     * number is passed to the dialog so its answer can be routed back. Any other type shows
     * nothing.
     */
    public void popUp(int type) {
        switch (type) {
            case 1:
                view.popUpAlertDialog(1, "是否更改手机号?");
                break;
            case 2:
                view.popUpAlertDialog(2, "是否更改密码?");
                break;
        }
    }


    /**
     * Same jump as changeTelNum; only the type value tells the two flows apart.
     */
    public void changePwd(int type) {
        UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            view.jump2CheckPwd(user.id + "", type);
        }


    }

    /**
     * Switches to the login and registration screen first, then logs out through the model. The
     * callback ignores success, progress and errors, so the screen change never waits on the
     * logout result.
     */
    public void userLogOut() {
        view.jump2RegLog();
        model.logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }


    /**
     * Uploads the image at uri as a multipart file named avatar.png under imgFile[], to the field
     * update endpoint with field imgsrc and an empty value. A null uri does nothing. Otherwise a
     * loading view is shown, and onAfter hides it once the request ends.
     */
    public void uploadAvatar(Uri uri) {
        UserEntity user = model.getUser();
        if (uri != null) {
            view.showLoading();
            File file = FileUtil.getFileByUri(uri, AppHelper.getContext());
            HashMap<String, String> params = new ParamUtil.Builder().add("userId", user.id + "").add("field", "imgsrc")
                    .add("value", "").build();
            OkHttpUtils.post().addFile("imgFile[]", "avatar.png", file)
                    .tag(getClass().getName())
                    .params(params)
                    .url("https://api.app.example/v1/user/userInfoFieldUpdate")
                    .build().execute(new ZenvavikCallback4JsonObj<String>() {


                @Override
                protected void handleData(String s) {
                    // The view shows the local image, and a ChangeAvatarEvent with the same uri is
                    // posted so that other subscribers can update too.
                    view.showHead(uri);
                    EventBus.getDefault().post(new ChangeAvatarEvent(uri));
                }

                @Override
                protected void handleErrorMsgWithErrorCode(int code, String msg) {
                    view.handleErrorMsg(msg);
                }

                @Override
                public void onAfter() {
                    view.hideLoading();
                }
            });
        }


    }

    public void showGenderPopwin() {
        view.popUpGenderWin();
    }

    /**
     * type must be a decimal integer string, because it is parsed only after the server accepts
     * it. The parsed value is then stored as user.sex, saved and passed to the view. Server errors
     * are dropped.
     */
    public void changeUserGender(final String type) {
        final UserEntity user = model.getUser();
        if (user != null && user.id > 0) {
            HashMap<String, String> params = new ParamUtil.Builder().add("userId", user.id + "").add("field", "sex")
                    .add("value", type).build();
            OkHttpUtils.post().url("https://api.app.example/v1/user/userInfoFieldUpdate")
                    .params(params).tag(getClass().getName()).build()
                    .execute(new ZenvavikCallback4JsonObj<String>() {

                        @Override
                        protected void handleData(String s) {
                            int gender = Integer.parseInt(type);
                            user.sex = gender;
                            model.saveUser(user);
                            view.refreshUserGender(gender);
                        }

                        @Override
                        protected void handleErrorMsgWithErrorCode(int code, String msg) {
                        }
                    });
        }
    }
}
