/*
 * Lets the user choose a team avatar from the camera or the gallery, crop it and see it in the
 * add-avatar image. A tap goes to TeamAvatarPresenter, and showAddPhotoView opens an action sheet
 * that starts the camera under request code 1 or the gallery under code 2. onActivityResult sends
 * both kinds of result to a crop screen under code 3, and hands the crop result to the presenter.
 * showIcon puts a given Uri into the image. The three request codes tie the sheet, the crop call
 * and the result switch together, so they have to stay in step.
 */
package com.zenvavik.app.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.gg.collectionwidget.ActionSheetDialog;
import com.zenvavik.app.R;
import com.zenvavik.app.inter.view.ITeamAvatarView;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.presenter.TeamAvatarPresenter;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.IntentUtil;

/**
 * 创建团队-设置团队头像
 */
public class TeamAvatarFragment extends BaseFragment implements ITeamAvatarView, View.OnClickListener {

    TeamAvatarPresenter presenter;

    //点击可添加头像
    @Bind(R.id.iv_add_avatar)
    ImageView ivAddAvatar;

    @Override
    protected View getRootView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_team_avatar, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every tap on the image reaches onClick, which forwards it to the presenter.
        ivAddAvatar.setOnClickListener(this);
    }

    @Override
    protected Presenter createPresenter() {
        presenter = new TeamAvatarPresenter(this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_avatar:
                presenter.clickAddIcon();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For code 1 the camera wrote to a file Uri, so the photo is taken from
        // FileUtil.getPhotoTempUri and not from data, and only on RESULT_OK. For code 2 the chosen
        // image's Uri arrives in data, and an empty result is skipped.
        switch (requestCode) {
            case 1:
                //拍照回调
                //选取调整后的头像
                if (resultCode == Activity.RESULT_OK) {
                    // This relies on getPhotoTempUri giving the same location that the camera
                    // intent was given in showAddPhotoView.
                    Uri uri = FileUtil.getPhotoTempUri();
                    cropImageUri(uri, 3);
                }
                break;
            case 2:
                //选择头像
                if (data != null && data.getData() != null) {
                    Uri zoomUri = data.getData();
                    cropImageUri(zoomUri, 3);
                }
                break;
            case 3:
                //显示头像
                if (data != null) {
                    // The whole result intent goes to the presenter, and only the presence of data
                    // is checked here, not resultCode.
                    presenter.showIcon(data);
                }
                break;
        }
    }

    /**
     * 对图片进行裁剪
     *
     * @param uri         图片的uri
     * @param requestCode 请求码
     */
    private void cropImageUri(Uri uri, int requestCode) {
        // The crop result comes back under the requestCode passed in, which onActivityResult
        // always sets to 3.
        Intent intent = IntentUtil.getCropIntent(uri);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showAddPhotoView() {
        new ActionSheetDialog(getActivity()).builder().setTitle("请选择操作")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The camera is told to write the photo to this Uri, and case 1 of
                                // onActivityResult reads it back from there.
                                Uri uri = FileUtil.getPhotoTempUri();
                                Intent trueCameraIntent = IntentUtil.getTrueCameraIntent(uri);
                                startActivityForResult(trueCameraIntent, 1);
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent inGalleryIntent = IntentUtil.getInGalleryIntent();
                                // The gallery returns the chosen image's Uri in the result data,
                                // which case 2 reads.
                                startActivityForResult(inGalleryIntent, 2);
                            }
                        }).show();
    }

    @Override
    public void showIcon(Uri uri) {
        ivAddAvatar.setImageURI(uri);
    }
}
