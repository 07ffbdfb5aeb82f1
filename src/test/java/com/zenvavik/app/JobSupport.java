package com.zenvavik.app;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.gg.okhttphelper.OkHttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the job tests: the backend stand-in behind the proxy setting, a user signed up and logged in as the
 * log-in screen leaves it, following the screens the app starts, waiting for the network's answers, and the device's
 * media store that the photo jobs use.
 */
public final class JobSupport {

    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    private JobSupport() {
    }

    /**
     * Starts the backend stand-in on a free loopback port and points the app's HTTP and HTTPS at it (the build has the
     * test JVM trust its certificate).
     */
    public static BackendServer startBackend() {
        BackendServer server = BackendServer.start(0);
        proxy(server.port());
        return server;
    }

    /** Points the app's HTTP and HTTPS at the loopback port. */
    private static void proxy(int port) {
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    /** Steps of a test, run by {@link #unreachable}. */
    public interface Steps {
        void run() throws Exception;
    }

    /**
     * Takes the steps with the app's HTTP pointed where nothing listens, as when the server can't be reached (no
     * connection to it left to be used again), lets their calls fail, then points the app at the server again.
     */
    public static void unreachable(BackendServer server, Steps steps) throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            proxy(closed.getLocalPort());
        }
        ConnectionPool pool = OkHttpUtils.getInstance().getOkHttpClient().connectionPool();
        try {
            waitUntil(() -> {
                pool.evictAll();
                return pool.connectionCount() == 0;
            });
            steps.run();
            settle();
        } finally {
            proxy(server.port());
        }
    }

    /** Posts a form to the backend (path as the app names it, e.g. "user/reg") and gives back the answer. */
    public static JsonObject post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url("https://api.app.example/v1/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Signs a user up with the backend and gives back the user that its answer holds. */
    public static UserEntity signUp(String tel, String password, String nickName) throws Exception {
        JsonObject answer = post("user/reg", "tel", tel, "password", password);
        UserEntity user = new Gson().fromJson(answer.getAsJsonObject("data"), UserEntity.class);
        if (nickName != null) {
            answer = post("user/regUserInfoUpdate", "userId", String.valueOf(user.id), "name", nickName, "major", "");
            user = new Gson().fromJson(answer.getAsJsonObject("data"), UserEntity.class);
        }
        return user;
    }

    /**
     * Leaves the user logged in as LoginPresenter does: the backend's user stored through UserModel and the chat
     * stand-in logged in with its chat id.
     */
    public static UserEntity logIn(String tel, String password) throws Exception {
        JsonObject answer = post("user/login", "tel", tel, "password", password);
        UserEntity user = new Gson().fromJson(answer.getAsJsonObject("data"), UserEntity.class);
        new UserModel().saveUser(user);
        final boolean[] done = new boolean[2];
        EMClient.getInstance().login(user.chatId, user.chatPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                done[0] = done[1] = true;
            }

            @Override
            public void onError(int code, String error) {
                done[0] = true;
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        waitUntil(() -> done[0]);
        assertTrue("chat log-in failed", done[1]);
        return user;
    }

    /** Starts the app as the launcher does and follows the splash to the screen it opens. */
    public static ActivityController<? extends Activity> startApp() throws Exception {
        return follow(Robolectric.buildActivity(com.zenvavik.app.view.activity.StartActivity.class).setup().get());
    }

    /** Waits for the activity to start the next screen and starts that screen with the Intent the app built. */
    public static ActivityController<? extends Activity> follow(Activity from) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                fail("no screen started from " + from.getClass().getSimpleName());
            }
            Thread.sleep(20);
            idle();
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
        idle();
        return controller;
    }

    /**
     * Lets the app's network calls answer on the main looper before a test closes its screens, as the screens would
     * have lived on to get them: an answer that reaches a screen already destroyed fails on its unbound views.
     */
    public static void settle() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        try {
            waitUntil(() -> {
                idle();
                return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
            });
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Keeps a screen that a test started, to be closed after the test by closeScreens. */
    public static Activity keep(ActivityController<? extends Activity> screen) {
        screens.add(screen);
        return screen.get();
    }

    /**
     * Closes the kept screens, newest first, as the system does (paused, stopped, destroyed), once the app's network
     * answers have arrived, so that none of them listens on in the next test.
     */
    public static void closeScreens() {
        settle();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
    }

    /** Runs the main looper's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * The device's media store as MediaStore.Images.Media.insertImage uses it, each inserted image a file, and as
     * starting the camera uses it: the file the camera is to write gets a media uri.
     */
    public static class DeviceMediaStore extends ContentProvider {
        private final File dir = new File(System.getProperty("java.io.tmpdir"), "media-" + System.nanoTime());
        private long last;

        @Override
        public boolean onCreate() {
            return dir.mkdirs();
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, ++last);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()),
                    ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
