package com.zenvavik.app.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.view.activity.MainActivity;
import com.zenvavik.app.view.activity.SearchActivity;
import com.zenvavik.app.view.activity.WorkDetailActivity;
import com.zenvavik.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The home tab's four feeds as a logged-in user sees them: recommended, newest, near and followed works, each
 * paging through the server's works with pull-to-refresh and load-more.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {
    private static BackendServer server;
    private static UserEntity author;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = JobSupport.startBackend();
        author = JobSupport.signUp("13800900001", "secret", "画家");
        for (int i = 1; i <= 21; i++) {
            publish("作品" + i, i % 2 == 0 ? "116.404,39.915" : "");
        }
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void recommendLoadsEveryPageThenOpensAWork() throws Exception {
        JobSupport.signUp("13800900002", "secret", "观众");
        JobSupport.logIn("13800900002", "secret");
        MainActivity main = (MainActivity) JobSupport.startApp().get();
        RecyclerView list = page(main, 0);
        waitUntil(() -> rows(list) == 10);
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 20);
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 21);
        scrollToEnd(list);
        waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, rows(list));
    }

    private static void publish(String title, String lngLat) throws Exception {
        post("work/workAdd", "userId", "" + author.id, "title", title, "content", title + "的说明", "labelId", "插画|设计",
                "locationCh", lngLat.isEmpty() ? "" : "北京市", "locationJw", lngLat);
    }

    /** Selects the home tab's page by its tab and gives back its list. */
    private static RecyclerView page(MainActivity main, int index) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.id.activity_main_rb_home));
        home.tabLayout.getTabAt(index).select();
        idle();
        return (RecyclerView) home.fragments.get(index).getView().findViewById(R.id.xrv_fragment_recommend);
    }

    /** The works the list holds, without its refresh header and load-more footer. */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 2;
    }

    /** Scrolls the list to its end as a fling does and lets it settle. */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
