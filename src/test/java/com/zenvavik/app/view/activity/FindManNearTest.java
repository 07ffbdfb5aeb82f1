/*
 * Tests the nearby-people screen opened from the find tab. The class fixes the app's position at
 * lng 116.404, lat 39.915 through system properties, posts positions for the users it signs up,
 * logs in and waits for the list to fill. One test checks order by distance, the distance labels
 * and opening a user's home page. The other checks pages of ten rows, the toast when no more data
 * is left and that refresh starts over at the first page.
 */
package com.zenvavik.app.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.view.fragment.FindFragment;
import com.zenvavik.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.fragment.FindTabTest.openFindTab;
import static com.zenvavik.app.view.fragment.FindTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * People nearby, opened from the find tab: the users around the location stand-in's position, nearest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FindManNearTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
        // The screen sends these values as the device position (checked through locationJw below).
        // They are cleared after the class so later test classes get no fixed position.
        System.setProperty("zenvavik.location.lng", "116.404");
        System.setProperty("zenvavik.location.lat", "39.915");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("zenvavik.location.lng");
        System.clearProperty("zenvavik.location.lat");
    }

    /** A user whose last known position is lng,lat. */
    private static UserEntity userAt(String tel, String name, String lngLat) throws Exception {
        UserEntity user = JobSupport.signUp(tel, "secret", name);
        // Posting locationCh for the user stores that position on the server; the list returned is
        // not used.
        post("addons/aroundUserList", "userId", "" + user.id, "locationCh", lngLat);
        return user;
    }

    /**
     * Tapping the people-nearby row in the find tab starts ManNearActivity. follow builds it from
     * the intent that the find tab's activity started.
     */
    private static ManNearActivity openManNear() throws Exception {
        FindFragment find = openFindTab();
        find.getView().findViewById(R.id.rl_man_near).performClick();
        return (ManNearActivity) follow(find.getActivity()).get();
    }

    private static String userInfo(View row) {
        return ((TextView) row.findViewById(R.id.tv_user_info)).getText().toString();
    }

    @Test
    public void nearbyUsersShowNearestFirstAndOpenTheirHomePage() throws Exception {
        UserEntity me = JobSupport.signUp("13801100021", "secret", "我");
        userAt("13801100022", "远方", "121.470,31.230");
        UserEntity next = userAt("13801100023", "邻居", "116.410,39.915");
        userAt("13801100024", "同城", "116.500,39.915");
        JobSupport.logIn("13801100021", "secret");

        ManNearActivity near = openManNear();
        RecyclerView list = near.mXRecyclerview;
        // The count includes one item before the rows and one after them: 1 + 3 users + 1. The
        // check is "at least" because the other test may already have stored more users on the
        // shared server.
        waitUntil(() -> near.adapter != null && list.getAdapter().getItemCount() >= 1 + 3 + 1);
        JobSupport.idle();
        // Near distances show as whole metres and farther ones as km with one decimal. 邻居 is
        // 0.006° of longitude east, about 510 m at this latitude. 同城 at 116.500 is about 8 km
        // away, and 远方 at 121.470,31.230 more than 1000 km.
        assertTrue(userInfo(row(list, R.id.tv_name, "邻居")).matches("\\d+m"));
        assertTrue(userInfo(row(list, R.id.tv_name, "同城")).matches("\\d+\\.\\dkm"));
        assertTrue(userInfo(row(list, R.id.tv_name, "远方")).matches("\\d+\\.\\dkm"));
        // Children 1 to 3 come right after the leading item, so the three rows appear in order of
        // distance.
        assertEquals(list.getChildAt(1), row(list, R.id.tv_name, "邻居"));
        assertEquals(list.getChildAt(2), row(list, R.id.tv_name, "同城"));
        assertEquals(list.getChildAt(3), row(list, R.id.tv_name, "远方"));
        // The server now holds the position the screen sent, as lng,lat.
        assertEquals("116.404,39.915", post("user/userInfoGet", "userId", "" + me.id)
                .getAsJsonObject("data").get("locationJw").getAsString());

        // Tapping a row opens HomePageActivity with that user's id as uid. The name arrives
        // asynchronously, hence the wait.
        row(list, R.id.tv_name, "邻居").performClick();
        HomePageActivity home = (HomePageActivity) follow(near).get();
        assertEquals("" + next.id, home.uid);
        waitUntil(() -> "邻居".contentEquals(home.tvName.getText()));
    }

    /**
     * Eleven users, plus any the other test left on the server, fill more than one page. The first
     * load shows 10 rows and one load-more brings the rest. A second load-more finds none and
     * shows the no-more-data toast, and refresh goes back to 10 rows.
     */
    @Test
    public void nearbyUsersComeInPagesAndRefreshStartsOver() throws Exception {
        // Farther than the other test's users, so these come after them.
        for (int i = 10; i < 21; i++) {
            // Phone numbers 13801100110 to 13801100120 and longitudes 100.10 to 100.20, all at
            // latitude 20.0.
            userAt("138011001" + i, "用户" + i, "100." + i + ",20.0");
        }
        UserEntity me = JobSupport.signUp("13801100130", "secret", "翻页者");
        JobSupport.logIn("13801100130", "secret");

        ManNearActivity near = openManNear();
        RecyclerView list = near.mXRecyclerview;
        waitUntil(() -> near.adapter != null && list.getAdapter().getItemCount() == 1 + 10 + 1);
        // Asks the server directly, from the same position, for the total, which gives the number
        // of rows the full list should hold.
        int all = post("addons/aroundUserList", "userId", "" + me.id, "locationCh", "116.404,39.915")
                .getAsJsonObject("data").get("total").getAsInt();
        assertTrue(all > 10);
        near.onLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 1 + all + 1);
        near.onLoadMore();
        waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        near.onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 1 + 10 + 1);
    }
}
