/*
 * Stand-in for the Hyphenate chat SDK's client. There is no chat server: accounts, conversations
 * and messages live in this process (lost when it ends), shared by every account that logs in
 * here. The chat server's accounts are made by the app's backend, which hands each user a chat id
 * and password; the stand-in cannot ask it, so the first login of an id registers it with its
 * password, and later logins of that id must give the same password. Callbacks and listeners run
 * on the main thread, after the call returns.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final int ERROR_NOT_INITIALIZED = 1;
    private static final int ERROR_INVALID_USER_NAME = 101;
    private static final int ERROR_INVALID_PASSWORD = 102;
    private static final int ERROR_AUTHENTICATION_FAILED = 202;

    private static final EMClient instance = new EMClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMCallManager callManager = new EMCallManager();
    private Context context;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Must run before login.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void login(String username, String password, final EMCallBack callback) {
        final int code;
        final String error;
        synchronized (accounts) {
            String registered = accounts.get(username);
            if (context == null) {
                code = ERROR_NOT_INITIALIZED;
                error = "chat client not initialized";
            } else if (username == null || username.trim().length() == 0) {
                code = ERROR_INVALID_USER_NAME;
                error = "invalid user name";
            } else if (password == null || password.length() == 0) {
                code = ERROR_INVALID_PASSWORD;
                error = "invalid password";
            } else if (registered != null && !registered.equals(password)) {
                code = ERROR_AUTHENTICATION_FAILED;
                error = "user authentication failed";
            } else {
                accounts.put(username, password);
                currentUser = username;
                code = 0;
                error = null;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    for (EMConnectionListener listener : connectionListeners) {
                        listener.onConnected();
                    }
                    callback.onSuccess();
                } else {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * Ends the session; the account's conversations leave memory and stay in the store. There is
     * no push service, so there is no device token to unbind.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        String account = currentUser;
        currentUser = null;
        if (account != null) {
            chatManager.unloadConversations(account);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * The logged-in account's id, null when none is.
     */
    String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
