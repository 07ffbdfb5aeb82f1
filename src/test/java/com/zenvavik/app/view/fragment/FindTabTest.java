package com.zenvavik.app.view.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.view.activity.AdvertDetailActivity;
import com.zenvavik.app.view.activity.MainActivity;
import com.zenvavik.app.view.activity.ManNearActivity;
import com.zenvavik.app.view.activity.MyTeamActivity;
import com.zenvavik.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The find tab: the advert banner, the square's topics with refresh and load more, and the entries to the user's
 * teams and the people nearby.
 */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** A group of the user with the given number of topics "话题1".."话题n", the last the newest; gives its id. */
    public static String groupWithTopics(UserEntity owner, String name, int topics) throws Exception {
        JsonObject group = post("group/groupAdd", "userId", "" + owner.id, "title", name, "des", name + "的介绍",
                "labelId", "绘画").getAsJsonObject("data");
        JsonObject topic = null;
        for (int i = 1; i <= topics; i++) {
            topic = post("group/topicAdd", "userId", "" + owner.id, "groupId", group.get("groupId").getAsString(),
                    "title", "话题" + i, "content", "内容" + i).getAsJsonObject("data");
        }
        return topic.get("topicId").getAsString();
    }

    /** Deletes every topic of the square, as its authors. */
    private static void emptySquare() throws Exception {
        for (JsonElement topic : post("addons/squareTopicList", "perNum", "100").getAsJsonObject("data").getAsJsonArray("rows")) {
            post("group/groupTopicDel", "userId", topic.getAsJsonObject().get("creatorId").getAsString(),
                    "topicId", topic.getAsJsonObject().get("topicId").getAsString());
        }
    }

    /** Starts the app with the logged-in user, opens the find tab and waits for its banner and first topics (or none). */
    public static FindFragment openFindTab() throws Exception {
        MainActivity main = (MainActivity) JobSupport.startApp().get();
        main.findViewById(R.id.activity_main_rb_find).performClick();
        idle();
        FindFragment find = (FindFragment) main.getSupportFragmentManager()
                .findFragmentByTag("" + R.id.activity_main_rb_find);
        waitUntil(() -> find.adapter != null && (find.mXRecyclerView.getAdapter().getItemCount() > 3
                || find.errorView.getVisibility() == View.VISIBLE));
        idle();
        return find;
    }

    /** Taps the topic of the given title in the find tab and gives back the detail screen once it shows the title. */
    public static Activity openTopic(FindFragment find, String title) throws Exception {
        row(find.mXRecyclerView, R.id.tv_topic_title, title).performClick();
        Activity detail = follow(find.getActivity()).get();
        waitUntil(() -> {
            TextView shown = detail.findViewById(R.id.tv_topic_title);
            return shown != null && title.contentEquals(shown.getText());
        });
        return detail;
    }

    /** The row of the list whose view of the given id shows the text. */
    public static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void findTabShowsBannerAndSquareTopicsAndOpensTheirScreens() throws Exception {
        UserEntity me = JobSupport.signUp("13801100001", "secret", "发现者");
        JobSupport.logIn("13801100001", "secret");
        emptySquare();
        groupWithTopics(me, "水彩小组", 12);

        FindFragment find = openFindTab();
        MainActivity main = (MainActivity) find.getActivity();
        RecyclerView list = find.mXRecyclerView;
        waitUntil(() -> list.getAdapter().getItemCount() == 10 + 3);
        // The screen has room for the header and the newest topic, with its group and discussion count.
        View first = row(list, R.id.tv_topic_title, "话题12");
        assertEquals("水彩小组", ((TextView) first.findViewById(R.id.tv_source)).getText().toString());
        assertEquals("0讨论", ((TextView) first.findViewById(R.id.tv_topic_discuss)).getText().toString());
        assertEquals(3, find.adapter.getCount());

        // Load more brings the last two topics; refresh goes back to the first page.
        find.onLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 12 + 3);
        find.onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 10 + 3);

        ViewPager banner = find.autoScrollViewPager;
        banner.getChildAt(0).performClick();
        Activity advert = follow(main).get();
        assertTrue(advert instanceof AdvertDetailActivity);
        assertEquals("http://m.portal.example/Abouts/painting",
                shadowOf((android.webkit.WebView) advert.findViewById(R.id.wv_activity_advert_detail)).getLastLoadedUrl());

        openTopic(find, "话题12");

        find.head.findViewById(R.id.rl_team_list).performClick();
        assertTrue(follow(main).get() instanceof MyTeamActivity);
        find.head.findViewById(R.id.rl_man_near).performClick();
        assertTrue(follow(main).get() instanceof ManNearActivity);
    }

    @Test
    public void emptySquareShowsItsHintUntilARefreshFindsTopics() throws Exception {
        emptySquare();
        UserEntity me = JobSupport.signUp("13801100002", "secret", "等待者");
        JobSupport.logIn("13801100002", "secret");

        FindFragment find = openFindTab();
        assertEquals(View.VISIBLE, find.errorView.getVisibility());
        assertEquals("暂无数据,请稍后重试~",
                ((TextView) find.errorView.findViewById(R.id.tv_view_loading_title)).getText().toString());

        groupWithTopics(me, "素描小组", 1);
        find.onRefresh();
        waitUntil(() -> find.errorView.getVisibility() == View.GONE);
        idle();
        row(find.mXRecyclerView, R.id.tv_topic_title, "话题1");
    }
}
