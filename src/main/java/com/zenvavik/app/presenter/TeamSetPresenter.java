/*
 * Handles a group's settings screen: changing the group avatar and showing declaration updates.
 * addAvatar opens the photo picker in the view, and the picker's result goes to showIcon. showIcon
 * takes the returned bitmap and saves it to the device image store to get a content URI. It hands
 * that URI to takeAvatar2net, which uploads the image with the group and user ids. setGroupId must
 * be called before an upload, since groupId goes into the request. A TeamDeclarationEvent is
 * forwarded to the view as new declaration text.
 */
package com.zenvavik.app.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.callback.ZenvavikCallback4JsonObj;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.event.NoticeRefreshListEvent;
import com.zenvavik.app.event.TeamDeclarationEvent;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.ITeamSetView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.ParamUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.HashMap;

public class TeamSetPresenter extends Presenter {

    ITeamSetView view;
    UserModel model;
    /**
     * Id of the group being edited; it is null until setGroupId is called.
     */
    String groupId;

    public TeamSetPresenter(IBaseView view) {
        if (view instanceof ITeamSetView) {
            this.view = (ITeamSetView) view;
            model = new UserModel();
        } else {
            throw new ViewNoMatchException(getClass().getName());
        }
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void addAvatar() {
        view.showAddPhotosDialog();
    }

    /**
     * Returns without doing anything if the intent, its extras or the saved image URI is missing.
     */
    public void showIcon(Intent data) {
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // The bitmap carried under the "data" extra of the result intent.
        Bitmap bm = bundle.getParcelable("data");
        Context context = AppHelper.getContext();
        ContentResolver contentR = context.getContentResolver();
        // Save the picked bitmap to the gallery to get a uri for the upload
        String url = MediaStore.Images.Media.insertImage(contentR, bm, null, null);
        // insertImage returns null when the image could not be stored, and in that case nothing is
        // uploaded.
        if (url == null) {
            return;
        }
        Uri imageUri = Uri.parse(url);
        takeAvatar2net(imageUri);
    }

    public void takeAvatar2net(final Uri uri) {
        UserEntity user = model.getUser();
        final long id = user.id;
        // Form fields sent along with the file: the group, the uploading user, tagType "image" and
        // an empty value.
        HashMap<String, String> params =
                new ParamUtil.Builder()
                        .add("groupId", groupId)
                        .add("userId", id + "")
                        .add("tagType", "image")
                        .add("value", "")
                        .build();
        // Resolves the URI to a file so it can be attached as the multipart part "imgFile[]",
        // named teamAvatar.png.
        File file = FileUtil.getFileByUri(uri, AppHelper.getContext());


        // The loading indicator shown here is hidden again in onAfter.
        view.showLoading();
        OkHttpUtils.post()
                .addFile("imgFile[]", "teamAvatar.png", file)
                .tag(getClass().getName())
                .params(params)
                .url("https://api.app.example/v1/group/groupInfoUpdate")
                .build()
                .execute(new ZenvavikCallback4JsonObj<String>() {

                    // The view shows the new avatar and receives the URI only after the server
                    // accepts the upload; then a NoticeRefreshListEvent is broadcast.
                    @Override
                    protected void handleData(String entity) {
                        view.showAvatar(uri);
                        view.backAvatarUri(uri);
                        EventBus.getDefault().post(new NoticeRefreshListEvent());
                    }

                    @Override
                    protected void handleErrorMsgWithErrorCode(int result, String errorTip) {
                        // The server's error text is shown as is.
                        view.handleErrorMsg(errorTip);
                    }

                    @Override
                    public void onAfter() {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public boolean isRegist() {
        return true;
    }

    /**
     * A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateTeamDecl(TeamDeclarationEvent event) {
        if (event != null) {
            view.updateTeamDeclaration(event.getContent());
        }
    }
}
