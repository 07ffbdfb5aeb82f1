/*
 * Opens an image preview screen for the uri passed as the launching intent's data, resolves that
 * uri to a local file, and reads the image's dimensions.
 */
package com.zenvavik.app.view.activity;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import butterknife.Bind;

import com.zenvavik.app.R;
import com.zenvavik.app.presenter.Presenter;
import com.zenvavik.app.utils.FileUtil;

import java.io.File;

/*
 * 图片预览页面
 */
public class PreviewImgActivity extends BaseActivity {

    @Bind(R.id.iv_activity_preview_img)
    ImageView ivPreview;

    Uri imgUri;

    @Override
    protected void initialize() {
        imgUri = getIntent().getData();
        viewSetData();
    }

    private void viewSetData() {
        //读取本地图片的尺寸
        File file = FileUtil.getFileByUri(imgUri, this);
        String path = file.getPath();
        BitmapFactory.Options option = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns null and only fills option.outWidth and
        // option.outHeight, so no pixel memory is allocated.
        option.inJustDecodeBounds = true; // 不加载到内存
        BitmapFactory.decodeFile(path, option);
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_preview_img;
    }

    @Override
    protected Presenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }
}
