/*
 * Application subclass that, at startup, records itself, the main thread and a main-thread Handler
 * in static fields, then sets up the HTTP client, shared preferences, a camera photo cache folder,
 * the instant messaging service and the image picker. The static getters return null until
 * onCreate has run, so code that runs before that point must not use them.
 */
package com.zenvavik.app;

import android.app.Application;
import android.os.Handler;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.gg.okhttphelper.OkHttpUtils;
import com.zenvavik.app.utils.AppHelper;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.utils.FileUtil;
import com.zenvavik.app.utils.GlideImageLoader;
import com.zenvavik.app.utils.IMHelper;
import com.zenvavik.app.utils.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

public class ZenvavikApplication extends Application {
    /**
     * Set once in onCreate and never cleared, so it lives as long as the process.
     */
    private static ZenvavikApplication instance;
    private static Thread mMainThread;
    private static Handler mMainThreadHandler;

    public static ZenvavikApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs on the main thread, so this records the UI thread for later comparison by
        // callers.
        mMainThread = Thread.currentThread();
        // The no-argument Handler binds to the Looper of the thread that creates it; created here,
        // posts to it run on the main thread.
        mMainThreadHandler = new Handler();
        instance = this;
        initNetWork();

        // Passes the application context, not an activity, so the utility never holds a screen
        // that has been closed.
        SharedPreferencesUtil.init(getApplicationContext(), "zenvavik_share");

        FileUtil.initCacheDir(Constants.CAMERA_PHOTO_CACHE);

        //初始化即时通讯服务
        IMHelper.getInstance().init(this);

        //初始化第三方的图片选择器
        initGallerFinal();
    }

    /**
     * 初始化第三方的图片选择控件
     */
    private void initGallerFinal() {
        // Title bar is white with dark text, and the picker's back and clear icons are replaced
        // with app drawables.
        ThemeConfig themeConfig = new ThemeConfig.Builder()
                .setTitleBarBgColor(AppHelper.getColor(R.color.white))
                .setTitleBarTextColor(AppHelper.getColor(R.color.black_text))
                .setIconBack(R.drawable.back_photo)
                .setIconClear(R.drawable.detele_photo)
                .build();

        // Allows up to nine selected images; camera, editing and cropping are off, while rotation
        // and preview stay on.
        FunctionConfig functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(9) // 设置选中图片的最大数目
                .setEnableCamera(false) // 开启或者关闭相机
                .setEnableEdit(false) // 开启或者关闭编辑
                .setEnableCrop(false) // 开启或者关闭裁剪
                .setEnableRotate(true) //开启或者关闭旋转
                .setCropSquare(true) // 开启或者关闭裁剪方图
                .setEnablePreview(true) //开启或者关闭预览
                .build();

        GlideImageLoader imageLoader = new GlideImageLoader();

        // GalleryFinal takes the theme, the image loader and the function settings together in one
        // CoreConfig, so all three must be built before init.
        CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                .setFunctionConfig(functionConfig) //配置功能
                .build(); //配置全局配置
        GalleryFinal.init(coreConfig);
    }

    private void initNetWork() {
        // Turns on the helper's debug mode under the tag zenvavik_test.
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance().debug("zenvavik_test");
        // 30000 milliseconds, that is a 30 second limit for opening a connection.
        okHttpUtils.setConnectTimeout(30000, TimeUnit.MILLISECONDS);
    }

    public static Thread getMainThread() {
        return mMainThread;
    }

    // Not named getMainThreadHandler: that name is an instance method of Context (API 28+) and a static one can't hide it.
    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }
}
