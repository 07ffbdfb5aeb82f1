package com.zenvavik.app.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.view.activity.MainActivity;
import com.zenvavik.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user tab: the user's centre from the backend, its pull and its rows, and clearing the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Starts the app with the user logged in and opens the user tab; gives back the main screen. */
    public static MainActivity openUserTab() throws Exception {
        MainActivity main = (MainActivity) JobSupport.startApp().get();
        main.findViewById(R.id.activity_main_rb_user).performClick();
        idle();
        return main;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void userTabShowsTheCentreAndOpensEachRow() throws Exception {
        UserEntity other = JobSupport.signUp("13801400002", "pw", "乙");
        UserEntity me = JobSupport.signUp("13801400001", "pw", "甲");
        post("user/userInfoFieldUpdate", "userId", "" + me.id, "field", "labelId", "value", "1|2");
        post("user/userInfoFieldUpdate", "userId", "" + me.id, "field", "sex", "value", "2");
        JobSupport.logIn("13801400001", "pw");

        MainActivity main = openUserTab();
        waitUntil(() -> text(main, R.id.tv_fragment_user_name).equals("甲"));
        assertEquals("女\t", text(main, R.id.tv_fragment_user_introduce));
        assertEquals("0人气", text(main, R.id.tv_fragment_user_popularity));
        assertEquals("0", text(main, R.id.tv_fragment_user_collect_nums));
        assertEquals("2", text(main, R.id.tv_fragment_user_lable_nums));
        assertEquals("0", text(main, R.id.tv_fragment_user_topic_nums));

        // A work of another user collected meanwhile shows after a pull.
        String work = post("work/workAdd", "userId", "" + other.id, "title", "t", "content", "c", "labelId", "1")
                .getAsJsonObject("data").get("workId").getAsString();
        post("sns/collect", "userId", "" + me.id, "keyId", work, "tagType", "work", "op", "confirm");
        pull(main.findViewById(R.id.srl_fragment_user));
        waitUntil(() -> text(main, R.id.tv_fragment_user_collect_nums).equals("1"));

        int[] rows = {R.id.rl_fragment_user_info, R.id.rl_fragment_user_collect, R.id.rl_fragment_user_topic,
                R.id.rl_fragment_user_lable, R.id.rl_fragment_user_porfile, R.id.rl_fragment_user_address_book,
                R.id.rl_fragment_user_about};
        String[] screens = {"HomePageActivity", "CollectActivity", "MyTopicActivity", "MyLableActivity",
                "DataSetupActivity", "ContactsActivity", "AboutActivity"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void clearingTheCacheAsksFirstAndShowsTheNewSize() throws Exception {
        JobSupport.signUp("13801400003", "pw", "丙");
        JobSupport.logIn("13801400003", "pw");
        MainActivity main = (MainActivity) JobSupport.startApp().get();
        File glideCache = new File(main.getCacheDir(), "image_manager_disk_cache");
        glideCache.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(glideCache, "cached.0"), "rw")) {
            f.setLength(2 * 1024 * 1024);
        }
        main.findViewById(R.id.activity_main_rb_user).performClick();
        idle();
        waitUntil(() -> text(main, R.id.tv_fragment_user_cache_nums).equals("2M"));

        main.findViewById(R.id.rl_fragment_user_cache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_view_alertdialog_no).performClick();
        idle();
        assertEquals("2M", text(main, R.id.tv_fragment_user_cache_nums));

        main.findViewById(R.id.rl_fragment_user_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_view_alertdialog_yes).performClick();
        waitUntil(() -> text(main, R.id.tv_fragment_user_cache_nums).equals("0M"));
    }

    /** Pulls the user's centre down; the refresh starts when the spinner's animation ends. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        drag(layout);
        assertTrue(layout.isRefreshing());
        // The spinner's end, which the screen's drawn frames bring about, calls the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A finger pulling the view down from its top. */
    public static void drag(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        idle();
    }
}
