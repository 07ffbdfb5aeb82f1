/*
 * Stand-in for the GalleryFinal photo picker. There is no picking screen: openGalleryMuti hands back
 * the newest image files (jpg, jpeg, png) of the pictures folder, up to the requested number, and
 * openCamera writes one new picture (a plain grey frame, as there is no camera) into that folder and
 * hands it back. Results reach the callback on the main thread, after the call returns, as they
 * would from the picker's screen.
 * Setting: system property zenvavik.gallery.dir (the pictures folder; default the device's public
 * Pictures folder).
 */
package cn.finalteam.galleryfinal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGalleryMuti(final int requestCode, FunctionConfig config, final OnHanlderResultCallback callback) {
        if (config == null && coreConfig != null) {
            config = coreConfig.getFunctionConfig();
        }
        int maxSize = config != null ? config.getMaxSize() : 1;
        File[] files = getPictureDir().listFiles();
        final List<PhotoInfo> result = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return Long.compare(f2.lastModified(), f1.lastModified());
                }
            });
            for (File file : files) {
                if (result.size() >= maxSize) {
                    break;
                }
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    result.add(new PhotoInfo(file.getAbsolutePath()));
                }
            }
        }
        deliver(requestCode, result, "没有找到图片", callback);
    }

    public static void openCamera(final int requestCode, final OnHanlderResultCallback callback) {
        List<PhotoInfo> result = new ArrayList<>();
        File dir = getPictureDir();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        FileOutputStream out = null;
        try {
            dir.mkdirs();
            out = new FileOutputStream(file);
            if (frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                result.add(new PhotoInfo(file.getAbsolutePath()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            frame.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        deliver(requestCode, result, "拍照失败", callback);
    }

    private static File getPictureDir() {
        String dir = System.getProperty("zenvavik.gallery.dir");
        if (dir != null && dir.length() > 0) {
            return new File(dir);
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    private static void deliver(final int requestCode, final List<PhotoInfo> result, final String errorMsg,
                                final OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isEmpty()) {
                    callback.onHanlderFailure(requestCode, errorMsg);
                } else {
                    callback.onHanlderSuccess(requestCode, result);
                }
            }
        });
    }
}
