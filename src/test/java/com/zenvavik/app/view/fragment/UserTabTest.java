/*
 * Drives the main screen's user tab under Robolectric against a backend started once for the
 * class, using the login, click, dialog and text helpers of UserProfileSettingsTest. One test
 * seeds profile fields and a collected work through backend posts, then checks the centre's
 * figures, a reload on pull, the activity each row opens and the refusal when no user is stored.
 * The other resets Glide's static instances and plants a 2 MiB file in the app's image cache
 * folder before opening the tab, then checks that cancelling the clear keeps the size and
 * confirming it drops to 0M. Screens are closed after each test.
 */
package com.zenvavik.app.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.view.activity.MainActivity;
import com.zenvavik.app.view.activity.UserProfileSettingsTest;
import com.zenvavik.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.click;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.clickInDialog;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.text;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab: the user's centre from the backend, its pull and its rows, and clearing the cache. */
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

    @After
    public void closeScreens() {
        JobSupport.closeScreens();
    }

    @Test
    public void userTabShowsTheCentreReloadsOnPullAndOpensEachRow() throws Exception {
        UserEntity other = JobSupport.signUp("13801400002", "pw", "乙");
        UserEntity me = JobSupport.signUp("13801400001", "pw", "甲");
        // Two labels joined by "|" make the label count read "2".
        post("user/userInfoFieldUpdate", "userId", "" + me.id, "field", "labelId", "value", "绘画|设计");
        post("user/userInfoFieldUpdate", "userId", "" + me.id, "field", "sex", "value", "2");
        MainActivity main = userTab("13801400001", "pw");
        waitUntil(() -> text(main, R.id.tv_fragment_user_name).equals("甲"));
        // A sex value of "2" is shown as "女" followed by a tab.
        assertEquals("女\t", text(main, R.id.tv_fragment_user_introduce));
        assertEquals("0人气", text(main, R.id.tv_fragment_user_popularity));
        assertEquals("0", text(main, R.id.tv_fragment_user_collect_nums));
        assertEquals("2", text(main, R.id.tv_fragment_user_lable_nums));
        assertEquals("0", text(main, R.id.tv_fragment_user_topic_nums));

        // A work collected meanwhile shows after a pull.
        String work = post("work/workAdd", "userId", "" + other.id, "title", "t", "content", "c", "labelId", "绘画")
                .getAsJsonObject("data").get("workId").getAsString();
        // The collect lands on the backend only; the tab keeps showing 0 until it reloads.
        post("sns/collect", "userId", "" + me.id, "keyId", work, "tagType", "work", "op", "confirm");
        SwipeRefreshLayout pull = main.findViewById(R.id.srl_fragment_user);
        UserProfileSettingsTest.drag(pull);
        assertTrue(pull.isRefreshing());
        // The spinner's end, which the screen's drawn frames bring about, calls the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitUntil(() -> text(main, R.id.tv_fragment_user_collect_nums).equals("1"));

        // rows and screens are parallel arrays of seven: row i must start activity screens[i].
        int[] rows = {R.id.rl_fragment_user_info, R.id.rl_fragment_user_collect, R.id.rl_fragment_user_topic,
                R.id.rl_fragment_user_lable, R.id.rl_fragment_user_porfile, R.id.rl_fragment_user_address_book,
                R.id.rl_fragment_user_about};
        String[] screens = {"HomePageActivity", "CollectActivity", "MyTopicActivity", "MyLableActivity",
                "DataSetupActivity", "ContactsActivity", "AboutActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            // getNextStartedActivity takes the started intent off the queue, so each click is
            // checked against its own launch only.
            assertEquals("com.zenvavik.app.view.activity." + screens[i],
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // With no user stored, as a log-out leaves it, a row hints the error and opens nothing.
        new UserModel().saveUser(null);
        // With the stored user cleared, the row shows the toast and starts nothing.
        click(main, R.id.rl_fragment_user_info);
        assertEquals("用户ID异常", ShadowToast.getTextOfLatestToast());
        // Null here means the click queued no activity since the last one was taken.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void clearingTheCacheAsksFirstAndShowsTheNewSize() throws Exception {
        JobSupport.signUp("13801400003", "pw", "丙");
        // Glide and its disk cache live on from earlier tests of this JVM with their folder; the app gets its own, as
        // on a device.
        String[][] singletons = {{"com.bumptech.glide.Glide", "glide"},
                {"com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper", "wrapper"}};
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            // The fields are static, so setting them on a null instance clears them for the next
            // use.
            field.set(null, null);
        }
        File glideCache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        glideCache.mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(new File(glideCache, "cached.0"), "rw")) {
            // 2 * 1024 * 1024 = 2097152 bytes, which the tab reports as "2M".
            f.setLength(2 * 1024 * 1024);
        }
        MainActivity main = userTab("13801400003", "pw");
        waitUntil(() -> text(main, R.id.tv_fragment_user_cache_nums).equals("2M"));
        click(main, R.id.rl_fragment_user_cache);
        // The cancel button leaves the cache alone; the confirmed clear finishes asynchronously,
        // hence the wait for "0M" below.
        clickInDialog("取消");
        assertEquals("2M", text(main, R.id.tv_fragment_user_cache_nums));
        click(main, R.id.rl_fragment_user_cache);
        clickInDialog("确认");
        waitUntil(() -> text(main, R.id.tv_fragment_user_cache_nums).equals("0M"));
    }
}
