/*
 * Runs the splash delay on a background thread and decides where the app goes next. If a stored
 * user with a positive id exists, it starts the IM login and then waits until at least `sleepTime`
 * milliseconds have passed before calling `jump2Main`. Without such a user it waits the full time
 * and calls `jump2Welcome`. Both view calls happen on the splash thread.
 */
package com.zenvavik.app.presenter;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.exceptions.ViewNoMatchException;
import com.zenvavik.app.inter.view.IBaseView;
import com.zenvavik.app.inter.view.IStartView;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.LogUtil;

public class StartPresenter extends Presenter {

    IStartView view;

    UserModel model;

    /**
     * Minimum splash duration in milliseconds.
     */
    private static final int sleepTime = 2000;

    public StartPresenter(IBaseView view) {
        if (!(view instanceof IStartView)) {
            throw new ViewNoMatchException(getClass().getName());
        }
        this.view = (IStartView) view;
        model = new UserModel();
    }


    public void isLogin() {
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                UserEntity user = model.getUser();
                if (null != user && user.id > 0) {
                    long startTime = System.currentTimeMillis();

                    // The login callbacks only log or load conversations, and the jump to the main
                    // screen does not wait for them.
                    EMClient.getInstance().login(user.chatId, user.chatPwd, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            EMClient.getInstance().chatManager().loadAllConversations();
                            LogUtil.e("加载了聊天列表");
                        }

                        @Override
                        public void onError(int i, String s) {
                            LogUtil.e("环信登录失败");
                            LogUtil.e(s);
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });

                    // Example: if the login call returns after 300 ms, the thread sleeps for the
                    // remaining 1700 ms. At 2000 ms or more it does not sleep at all.
                    long costTime = System.currentTimeMillis() - startTime;
                    if (sleepTime - costTime > 0) {
                        try {
                            Thread.sleep(sleepTime - costTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Called from the splash thread, not the main thread.
                    view.jump2Main();
                } else {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        // an interrupted splash delay still leads to the welcome screen
                    }
                    view.jump2Welcome();
                }
            }
        };
        splashThread.start();
    }
}
