/*
 * Tests the my-topics screen reached from the user tab, and the shares page of one's own home
 * page, against one shared backend. Each test seeds its data with direct posts (sign-up, groups
 * with topics, follows, shares), logs in, starts the app, taps a row in the user tab and follows
 * the screen that row opens. Pager pages are fragments whose lists load asynchronously, so page()
 * waits for either rows or the error view before any check is made.
 */
package com.zenvavik.app.view.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.activity.TeamDetailJobsTest.loadMore;
import static com.zenvavik.app.view.activity.TeamDetailJobsTest.rows;
import static com.zenvavik.app.view.fragment.FindTabTest.groupWithTopics;
import static com.zenvavik.app.view.fragment.FindTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My topics (the topics followed and one's own, from the user tab) and the shares tab of one's own home page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FindMyTopicsTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Starts the app, opens the user tab and taps its row of the given id; gives back the screen it opens. */
    private static Activity fromUserTab(int rowId) throws Exception {
        Activity main = JobSupport.startApp().get();
        main.findViewById(R.id.activity_main_rb_user).performClick();
        // Lets the tab switch finish before the row inside the user fragment is looked up.
        idle();
        main.findViewById(rowId).performClick();
        return follow(main).get();
    }

    /** The view of the pager's page, once the page has loaded (rows or its error view). */
    private static View page(ViewPager pager, int index, int listId, int errorId) throws Exception {
        // The page's fragment must already have a view, or the findViewById below throws.
        View view = ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index)).getView();
        RecyclerView list = view.findViewById(listId);
        // More than two children means at least one row besides the leading and trailing items. A
        // visible error view covers the empty case.
        waitUntil(() -> list.getChildCount() > 2 || view.findViewById(errorId).getVisibility() == View.VISIBLE);
        idle();
        return view;
    }

    private static RecyclerView list(ViewPager pager, int index, int listId, int errorId) throws Exception {
        return page(pager, index, listId, errorId).findViewById(listId);
    }

    private static String shownError(ViewPager pager, int index, int listId, int errorId) throws Exception {
        // The title of the loading/error view is where the empty-list message appears.
        return ((TextView) page(pager, index, listId, errorId).findViewById(R.id.tv_view_loading_title)).getText().toString();
    }

    /**
     * Page 0 holds followed topics together with one's own: the topic written and 话题2, which
     * groupWithTopics returned and which is followed, give 2 rows between the two extra items.
     * Page 1 holds only the own topic.
     */
    @Test
    public void myTopicsListFollowedAndOwnTopicsAndOpenTheirDetail() throws Exception {
        UserEntity other = JobSupport.signUp("13801100031", "secret", "他");
        String followed = groupWithTopics(other, "油画小组", 2);
        UserEntity me = JobSupport.signUp("13801100032", "secret", "我");
        post("group/topicAdd", "userId", "" + me.id, "groupId", "1", "title", "我的话题", "content", "我写的");
        post("sns/attention", "userId", "" + me.id, "tagType", "topic", "keyId", followed, "op", "confirm");
        JobSupport.logIn("13801100032", "secret");

        MyTopicActivity topics = (MyTopicActivity) fromUserTab(R.id.rl_fragment_user_topic);
        RecyclerView all = list(topics.viewPager, 0, R.id.xrv_fragment_topic, R.id.ev_fragment_topic);
        assertEquals(1 + 2 + 1, all.getAdapter().getItemCount());
        row(all, R.id.tv_holder_topic_title, "我的话题");
        row(all, R.id.tv_holder_topic_title, "话题2");

        // The "my" radio button moves the pager to page 1.
        topics.findViewById(R.id.rb_activity_mytopic_my).performClick();
        idle();
        assertEquals(1, topics.viewPager.getCurrentItem());
        RecyclerView mine = list(topics.viewPager, 1, R.id.xrv_fragment_topic, R.id.ev_fragment_topic);
        assertEquals(1 + 1 + 1, mine.getAdapter().getItemCount());
        row(mine, R.id.tv_holder_topic_title, "我的话题");

        // Page 0's list is still in use after the switch. Its 话题2 row opens the topic detail with
        // that id as topicId.
        row(all, R.id.tv_holder_topic_title, "话题2").performClick();
        Activity detail = follow(topics).get();
        assertEquals(followed, detail.getIntent().getStringExtra("topicId"));
        // The header with the topic's text is added once the topic has loaded.
        waitUntil(() -> detail.findViewById(R.id.tv_topic_content) != null
                && "内容2".contentEquals(((TextView) detail.findViewById(R.id.tv_topic_content)).getText()));
        // Unfollowing it there takes it off the followed list.
        detail.findViewById(R.id.ib_focus).performClick();
        // Unfollowing on the detail screen updates the list on page 0 with no manual refresh,
        // dropping it from 2 rows to 1.
        waitUntil(() -> all.getAdapter().getItemCount() == 1 + 1 + 1);
    }

    /**
     * Of eleven topics, the ten newest are followed, filling exactly one page of 10. The next load
     * finds nothing and shows the no-more-data toast. After the oldest topic is followed, another
     * load still brings it in as row 11, so an empty load does not block later ones.
     */
    @Test
    public void followedTopicsPageOnAfterAnEmptyPageAndEmptyOnceNoneIsFollowed() throws Exception {
        UserEntity other = JobSupport.signUp("13801100035", "secret", "版画家");
        // The loops rely on topic ids being consecutive numbers that end at the returned one, so
        // last-10 to last are the group's eleven topics.
        long last = Long.parseLong(groupWithTopics(other, "版画小组", 11));
        UserEntity me = JobSupport.signUp("13801100036", "secret", "关注者");
        for (long id = last - 9; id <= last; id++) {
            post("sns/attention", "userId", "" + me.id, "tagType", "topic", "keyId", "" + id, "op", "confirm");
        }
        JobSupport.logIn("13801100036", "secret");

        MyTopicActivity topics = (MyTopicActivity) fromUserTab(R.id.rl_fragment_user_topic);
        RecyclerView all = list(topics.viewPager, 0, R.id.xrv_fragment_topic, R.id.ev_fragment_topic);
        waitUntil(() -> rows(all).size() == 10);
        loadMore(all);
        waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // The oldest topic, followed since, comes with the next load.
        post("sns/attention", "userId", "" + me.id, "tagType", "topic", "keyId", "" + (last - 10), "op", "confirm");
        loadMore(all);
        waitUntil(() -> rows(all).size() == 11);

        // All but the newest unfollowed elsewhere, then that one from its page: the list empties.
        for (long id = last - 10; id < last; id++) {
            post("sns/attention", "userId", "" + me.id, "tagType", "topic", "keyId", "" + id, "op", "cancel");
        }
        // Scrolling to the top and waiting for layout makes the newest topic's row a child of the
        // list again, which row() needs in order to find it.
        all.scrollToPosition(0);
        TeamDetailJobsTest.laidOut(all);
        row(all, R.id.tv_holder_topic_title, "话题11").performClick();
        Activity detail = follow(topics).get();
        waitUntil(() -> detail.findViewById(R.id.tv_topic_content) != null
                && "内容11".contentEquals(((TextView) detail.findViewById(R.id.tv_topic_content)).getText()));
        detail.findViewById(R.id.ib_focus).performClick();
        // With nothing left followed, the list loses every row and its error view shows the
        // empty-followed message.
        waitUntil(() -> rows(all).isEmpty());
        assertEquals("还没有关注任何话题哦~", shownError(topics.viewPager, 0, R.id.xrv_fragment_topic, R.id.ev_fragment_topic));
    }

    /**
     * Sharing one topic and one work makes the share tab's label read 分享 2, and its page 2 lists
     * both items. Work rows and topic rows use different title views. A work row opens
     * WorkDetailActivity with the id under intent_tag_key_id, and a topic row opens
     * TopicDetailActivity with the id under topicId.
     */
    @Test
    public void ownHomePageSharesTabMixesWorksAndTopicsAndOpensThem() throws Exception {
        UserEntity me = JobSupport.signUp("13801100033", "secret", "分享者");
        String topic = groupWithTopics(me, "摄影小组", 1);
        // workAdd answers with the new work's id at data.workId.
        String work = post("work/workAdd", "userId", "" + me.id, "title", "夕阳", "content", "海边", "labelId", "摄影")
                .getAsJsonObject("data").get("workId").getAsString();
        post("sns/share", "userId", "" + me.id, "tagType", "topic", "keyId", topic, "op", "confirm");
        post("sns/share", "userId", "" + me.id, "tagType", "work", "keyId", work, "op", "confirm");
        JobSupport.logIn("13801100033", "secret");

        // The user-info row opens one's own home page, so uid is the id of the user who logged in.
        HomePageActivity home = (HomePageActivity) fromUserTab(R.id.rl_fragment_user_info);
        assertEquals("" + me.id, home.uid);
        waitUntil(() -> "分享 2".contentEquals(((RadioButton) home.findViewById(R.id.rb_activity_homepage_share)).getText()));
        home.findViewById(R.id.rb_activity_homepage_share).performClick();
        idle();
        assertEquals(2, home.viewPager.getCurrentItem());
        RecyclerView shares = list(home.viewPager, 2, R.id.xrv_fragment_share, R.id.ev_fragment_share);
        assertEquals(1 + 2 + 1, shares.getAdapter().getItemCount());

        row(shares, R.id.tv_holder_homepage_title, "夕阳").performClick();
        Activity workDetail = follow(home).get();
        assertTrue(workDetail instanceof WorkDetailActivity);
        assertEquals(work, workDetail.getIntent().getStringExtra("intent_tag_key_id"));
        row(shares, R.id.tv_topic_title, "话题1").performClick();
        Activity topicDetail = follow(home).get();
        assertTrue(topicDetail instanceof TopicDetailActivity);
        assertEquals(topic, topicDetail.getIntent().getStringExtra("topicId"));
    }

    /**
     * With nothing followed, written or shared, each list ends on its error view, and each list
     * shows its own message: followed topics, own topics, and the shares on the home page.
     */
    @Test
    public void newUserSeesWhatIsMissingOnEachList() throws Exception {
        JobSupport.signUp("13801100034", "secret", "新人");
        JobSupport.logIn("13801100034", "secret");

        MyTopicActivity topics = (MyTopicActivity) fromUserTab(R.id.rl_fragment_user_topic);
        assertEquals("还没有关注任何话题哦~", shownError(topics.viewPager, 0, R.id.xrv_fragment_topic, R.id.ev_fragment_topic));
        assertEquals("还没有发布话题哦~", shownError(topics.viewPager, 1, R.id.xrv_fragment_topic, R.id.ev_fragment_topic));

        HomePageActivity home = (HomePageActivity) fromUserTab(R.id.rl_fragment_user_info);
        assertEquals("Ta很懒诶，什么都没发～", shownError(home.viewPager, 2, R.id.xrv_fragment_share, R.id.ev_fragment_share));
    }
}
