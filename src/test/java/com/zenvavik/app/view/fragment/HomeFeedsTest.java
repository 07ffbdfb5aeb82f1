package com.zenvavik.app.view.fragment;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.view.activity.MainActivity;
import com.zenvavik.app.view.activity.SearchActivity;
import com.zenvavik.app.view.activity.WorkDetailActivity;
import com.zenvavik.app.view.widget.ErrorView;
import com.zenvavik.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

    @After
    public void closeScreens() {
        JobSupport.closeScreens();
    }

    @Test
    public void recommendLoadsEveryPagePraisesAndOpensAWork() throws Exception {
        JobSupport.signUp("13800900002", "secret", "观众");
        JobSupport.logIn("13800900002", "secret");
        MainActivity main = (MainActivity) JobSupport.keep(JobSupport.startApp());
        // 21 works or a few more (the other tests publish some): three pages of ten.
        int all = post("work/workListGet", "reqTag", "recommend").getAsJsonObject("data").get("total").getAsInt();
        RecyclerView list = page(main, 0);
        waitUntil(() -> rows(list) == 10);
        // A load-more that fails asks for the same page the next time.
        JobSupport.unreachable(server, () -> {
            scrollToEnd(list);
        });
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 20);
        scrollToEnd(list);
        waitUntil(() -> rows(list) == all);
        scrollToEnd(list);
        waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all, rows(list));

        list.scrollToPosition(0);
        idle();
        TextView praise = row(list, 1).findViewById(R.id.tv_holder_home_production_big_praise);
        praise.performClick();
        assertEquals("1", praise.getText().toString());
        // The server now ranks the praised work first, with its one praise.
        JsonObject[] top = new JsonObject[1];
        waitUntil(() -> (top[0] = topRecommended()).get("approval").getAsInt() == 1);
        assertEquals(title(list, 1), top[0].get("title").getAsString());
        String workId = top[0].get("workId").getAsString();

        row(list, 1).performClick();
        WorkDetailActivity detail = (WorkDetailActivity) JobSupport.keep(JobSupport.follow(main));
        assertEquals(workId, detail.getIntent().getStringExtra("intent_tag_key_id"));
        detail.finish();

        main.findViewById(R.id.ib_fragment_home_work_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newNearAndFollowedPagesListTheirWorksAndRefreshOnPull() throws Exception {
        UserEntity viewer = JobSupport.signUp("13800900003", "secret", "粉丝");
        JobSupport.logIn("13800900003", "secret");
        post("sns/attention", "op", "confirm", "userId", "" + viewer.id, "tagType", "user", "keyId", "" + author.id);
        post("work/workAdd", "userId", "" + viewer.id, "title", "粉丝的作品", "content", "一张", "labelId", "摄影");
        MainActivity main = (MainActivity) JobSupport.keep(JobSupport.startApp());

        RecyclerView newest = page(main, 1);
        waitUntil(() -> rows(newest) == 10);
        assertEquals("粉丝的作品", title(newest, 1));
        publish("作品22", "");
        pullDown(newest);
        waitUntil(() -> "作品22".equals(title(newest, 1)));
        assertEquals(10, rows(newest));

        // Near lists only the works with a place, nearest first; the location stand-in sits where they are.
        RecyclerView near = page(main, 2);
        waitUntil(() -> rows(near) == 10);
        scrollToEnd(near);
        waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, rows(near));
        // The page that came back empty is asked for again once a work with a place is published.
        publish("作品23", "116.404,39.915");
        scrollToEnd(near);
        waitUntil(() -> rows(near) == 11);

        RecyclerView followed = page(main, 3);
        waitUntil(() -> rows(followed) == 10);
        // Only the followed author's works, loaded before 作品22 came.
        assertEquals("作品21", title(followed, 1));
    }

    @Test
    public void emptyAndUnreachableFeedsShowTheErrorView() throws Exception {
        JobSupport.signUp("13800900004", "secret", "新人");
        JobSupport.logIn("13800900004", "secret");
        MainActivity main = (MainActivity) JobSupport.keep(JobSupport.startApp());
        page(main, 3);
        AttentionFragment followed = (AttentionFragment) home(main).fragments.get(3);
        ErrorView error = followed.errorView;
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        TextView title = error.findViewById(R.id.tv_view_loading_title);
        assertEquals("暂无数据,请稍后重试~", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());

        // Nothing listens where the proxy now points: the retry ends in the no-network line.
        JobSupport.unreachable(server, () -> {
            error.findViewById(R.id.tv_refresh_current_page).performClick();
            View noNet = error.findViewById(R.id.ll_view_loading_error);
            waitUntil(() -> noNet.getVisibility() == View.VISIBLE);
            assertEquals(View.INVISIBLE, title.getVisibility());
        });
    }

    private static void publish(String title, String lngLat) throws Exception {
        post("work/workAdd", "userId", "" + author.id, "title", title, "content", title + "的说明", "labelId", "插画|设计",
                "locationCh", lngLat.isEmpty() ? "" : "北京市", "locationJw", lngLat);
    }

    private static JsonObject topRecommended() {
        try {
            return post("work/workListGet", "reqTag", "recommend").getAsJsonObject("data").getAsJsonArray("rows")
                    .get(0).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.id.activity_main_rb_home));
    }

    /** Selects the home tab's page by its tab and gives back its list. */
    private static RecyclerView page(MainActivity main, int index) {
        HomeFragment home = home(main);
        home.tabLayout.getTabAt(index).select();
        idle();
        return (RecyclerView) home.fragments.get(index).getView().findViewById(R.id.xrv_fragment_recommend);
    }

    /** The works the list holds, without its refresh header and load-more footer. */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 2;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForLayoutPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        View row = list.findViewHolderForLayoutPosition(position) == null ? null : row(list, position);
        return row == null ? null
                : ((TextView) row.findViewById(R.id.tv_holder_home_production_big_title)).getText().toString();
    }

    /** Drags the list down from its top past the refresh header's height and lets go. */
    private static void pullDown(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 130; y <= 700; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        idle();
    }

    /** Scrolls the list from its top to its end as a fling does and lets it settle. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
