package com.zenvavik.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Files of the app's own cache folder: the camera's temp photo, compressed uploads and copies of
 * picked images.
 */
public class FileUtil {

    private static final String TEMP_PHOTO = "temp_photo.jpg";
    /** Longest side of a photo after compressPhoto. */
    private static final int MAX_SIDE = 1280;

    private static File cacheDir;

    /**
     * Sets the cache folder, creating it. Where the path can't be created (no shared storage), the
     * app's own external or internal cache folder is used instead.
     */
    public static void initCacheDir(String path) {
        cacheDir = new File(path);
        if (!cacheDir.mkdirs() && !cacheDir.isDirectory()) {
            Context context = AppHelper.getContext();
            File external = context.getExternalCacheDir();
            cacheDir = external != null ? external : context.getCacheDir();
        }
    }

    /**
     * The one file the camera writes to; each call gives the same file.
     */
    public static File createTempPhoto() {
        cacheDir.mkdirs();
        return new File(cacheDir, TEMP_PHOTO);
    }

    public static Uri getPhotoTempUri() {
        return Uri.fromFile(createTempPhoto());
    }

    /**
     * Writes a JPEG copy of the photo, scaled down to at most MAX_SIDE pixels a side, into the cache
     * folder. The returned file does not exist when the photo could not be read or written.
     */
    public static File compressPhoto(String path) {
        cacheDir.mkdirs();
        File out = new File(cacheDir, "compress_" + System.nanoTime() + ".jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return out;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
            out.delete();
        } finally {
            close(os);
            bitmap.recycle();
        }
        return out;
    }

    /**
     * A file uri gives its file; any other uri (content://) is copied into the cache folder. Null
     * when it can't be read.
     */
    public static File getFileByUri(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        cacheDir.mkdirs();
        File out = new File(cacheDir, "uri_" + System.nanoTime() + ".jpg");
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            if (is == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return out;
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
            return null;
        } finally {
            close(is);
            close(os);
        }
    }

    /**
     * Size of the app's cache folder, where Glide keeps its disk cache, e.g. "12.5M".
     */
    public static String getCacheSize(Context context) {
        long size = getSize(context.getCacheDir());
        return new DecimalFormat("0.##").format(size / 1024.0 / 1024.0) + "M";
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
