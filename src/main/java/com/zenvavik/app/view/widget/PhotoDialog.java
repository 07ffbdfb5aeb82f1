/*
 * Shows an action sheet offering camera capture or a gallery pick, and starts the matching intent
 * from the given activity. The sheet cannot be cancelled by the back key or an outside touch. The
 * activity receives the outcome in onActivityResult, with request code 1 for the camera and 2 for
 * the gallery.
 */
package com.zenvavik.app.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gg.collectionwidget.ActionSheetDialog;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.IntentUtil;

public class PhotoDialog {
    Activity activity;

    public PhotoDialog(Activity activity) {
        this.activity = activity;
    }

    public void showPhotoDialog() {
        new ActionSheetDialog(activity)
                .builder()
                .setTitle("请选择操作")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //采用intent的方式
                                Uri uriPath = FileUtil.getPhotoTempUri();
                                // The camera intent is built around the temporary Uri from
                                // FileUtil, and request code 1 marks its result.
                                Intent intent = IntentUtil.getTrueCameraIntent(uriPath);
                                activity.startActivityForResult(intent, 1);
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //采用intent的方式
                                Intent galleryIntent = IntentUtil.getInGalleryIntent();
                                // Request code 2 marks the gallery result, which keeps it apart
                                // from the camera's 1 in the activity's onActivityResult.
                                activity.startActivityForResult(galleryIntent, 2);
                            }
                        }).show();
    }
}
