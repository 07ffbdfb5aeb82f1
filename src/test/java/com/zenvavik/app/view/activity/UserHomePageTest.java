/*
 * Drives the user home page through Robolectric against a backend started once for the class and
 * stopped after it, with screens closed after each test. Data is seeded through JobSupport.post
 * and signUp before the app is opened on the user tab, so each screen loads that data the first
 * time it shows. The helpers rows and row read RecyclerView lists, where data rows start at
 * adapter position 1, and two other test classes in this package import them. followsOf reads the
 * backend's follow count to check what the screens sent.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.click;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.clickInDialog;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.next;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.text;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's home page, for oneself and for another user, and its fans and follows. */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageTest {
    /**
     * Shared by every test in the class; set before the first test and stopped after the last.
     */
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

    /**
     * Counts data rows only: the adapter's item count less two rows that hold no data, or 0 while
     * no adapter is set, so waitUntil can poll it before the first load. For example, 12 items
     * give 10 data rows.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 2;
    }

    /**
     * Reads the text of one view in the row bound at the adapter position; that row must be laid
     * out, since findViewHolderForAdapterPosition gives null for a position that is not, and this
     * line then throws.
     */
    static String row(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homePageShowsTheUserItsTabsFansAndFollowsAndAnotherUserIsFollowedChattedAndUnfollowed() throws Exception {
        // The owner gets one work, one share of it, one topic in a new group, one followed user
        // and twelve fans, matching the counts asserted on the page.
        UserEntity me = JobSupport.signUp("13801400061", "secret1", "主人");
        UserEntity followed = JobSupport.signUp("13801400062", "secret2", "偶像");
        String work = post("work/workAdd", "userId", "" + me.id, "title", "我的作品", "content", "c", "labelId", "绘画")
                .getAsJsonObject("data").get("workId").getAsString();
        post("sns/share", "userId", "" + me.id, "tagType", "work", "keyId", work);
        String group = post("group/groupAdd", "userId", "" + me.id, "title", "主人组", "des", "d", "labelId", "绘画")
                .getAsJsonObject("data").get("groupId").getAsString();
        post("group/topicAdd", "userId", "" + me.id, "groupId", group, "title", "我的话题", "content", "c");
        post("sns/attention", "userId", "" + me.id, "keyId", "" + followed.id, "tagType", "user", "op", "confirm");
        // Phone numbers run from 13801400110 to 13801400121, and fan i follows after fan i-1, so
        // the newest fan, 粉丝11, heads the fans list.
        for (int i = 0; i < 12; i++) {
            UserEntity fan = JobSupport.signUp("138014001" + (10 + i), "pw", "粉丝" + i);
            post("sns/attention", "userId", "" + fan.id, "keyId", "" + me.id, "tagType", "user", "op", "confirm");
        }
        MainActivity main = userTab("13801400061", "secret1");

        click(main, R.id.rl_fragment_user_info);
        HomePageActivity home = next(main);
        waitUntil(() -> text(home, R.id.tv_activity_homepage_name).equals("主人"));
        assertEquals("12粉丝", text(home, R.id.tv_activity_homepage_fans));
        assertEquals("1关注", text(home, R.id.tv_activity_homepage_attention));
        assertEquals("作品 1", text(home, R.id.rb_activity_homepage_works));
        assertEquals("话题 1", text(home, R.id.rb_activity_homepage_topic));
        assertEquals("分享 1", text(home, R.id.rb_activity_homepage_share));
        // On one's own page the follow-state button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.tv_activity_homepage_attention_state).getVisibility());
        RecyclerView works = home.findViewById(R.id.xrv_fragment_works);
        waitUntil(() -> rows(works) == 1);
        assertEquals("我的作品", row(works, 1, R.id.tv_holder_homepage_title));
        RecyclerView topics = home.findViewById(R.id.xrv_fragment_topic);
        RecyclerView shares = home.findViewById(R.id.xrv_fragment_share);
        // The topic and share lists load as well, with one row each.
        waitUntil(() -> rows(topics) == 1 && rows(shares) == 1);

        click(home, R.id.tv_activity_homepage_fans);
        FansAttentionActivity fansAndFollows = next(home);
        List<Fragment> pages = fansAndFollows.getSupportFragmentManager().getFragments();
        RecyclerView fans = pages.get(0).getView().findViewById(R.id.xrv_fragment_fans_attention);
        RecyclerView follows = pages.get(1).getView().findViewById(R.id.xrv_fragment_fans_attention);
        // Fans come ten to a page, so the first page shows 10 of the 12.
        waitUntil(() -> rows(fans) == 10);
        assertEquals("粉丝11", row(fans, 1, R.id.tv_holder_approveuser_nickname));
        // Scrolling past the last row asks for the next page; three seconds of main-looper time
        // let the scroll and its load run, after which the remaining 2 fans make 12.
        fans.smoothScrollToPosition(11);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> rows(fans) == 12);

        click(fansAndFollows, R.id.rb_activity_attention);
        // The follows radio button turns the pager to its second page, index 1.
        assertEquals(1, ((ViewPager) fansAndFollows.findViewById(R.id.vp_activity_fans_attention)).getCurrentItem());
        waitUntil(() -> rows(follows) == 1);
        // Row 1 is the one followed user; opening it shows another user's page, where the follow
        // state reads 已关注 and the second button offers a private message.
        follows.findViewHolderForAdapterPosition(1).itemView.performClick();
        HomePageActivity other = next(fansAndFollows);
        waitUntil(() -> text(other, R.id.tv_activity_homepage_isattention).equals("已关注"));
        assertEquals("偶像", text(other, R.id.tv_activity_homepage_name));
        assertEquals("发私信", text(other, R.id.tv_activity_homepage_attention_state));

        // Chat opens with the user's chat id, and both buttons work again afterwards.
        click(other, R.id.tv_activity_homepage_attention_state);
        // Robolectric records the started intent instead of launching it; its userId extra holds
        // the chat id, not the numeric user id.
        Intent chat = shadowOf(other).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(followed.chatId, chat.getStringExtra("userId"));
        assertTrue(other.findViewById(R.id.tv_activity_homepage_attention_state).isEnabled());
        assertTrue(other.findViewById(R.id.tv_activity_homepage_isattention).isEnabled());

        // Cancelling the unfollow dialog leaves the button usable; only 确定 sends the unfollow.
        click(other, R.id.tv_activity_homepage_isattention);
        clickInDialog("取消");
        assertTrue(other.findViewById(R.id.tv_activity_homepage_isattention).isEnabled());
        click(other, R.id.tv_activity_homepage_isattention);
        clickInDialog("确定");
        waitUntil(() -> text(other, R.id.tv_activity_homepage_isattention).equals("未关注"));
        // The backend then lists no follows for the owner, and the other user is stored locally as
        // a friend with state 3.
        assertEquals(0, followsOf(me));
        waitUntil(() -> new UserModel().getFriend(followed.chatId) != null);
        assertEquals(3, new UserModel().getFriend(followed.chatId).state);

        // With the user unfollowed, the message button follows again, and the backend count
        // returns to 1.
        click(other, R.id.tv_activity_homepage_attention_state);
        waitUntil(() -> text(other, R.id.tv_activity_homepage_isattention).equals("已关注"));
        assertEquals(1, followsOf(me));
        // The friend, stored when unfollowed, is updated locally as followed again.
        waitUntil(() -> new UserModel().getFriend(followed.chatId).state == 0);
    }

    @Test
    public void worksPageOnFromAFailedPageAndRefreshFromTheFirst() throws Exception {
        // Eleven works make one full page of 10 plus one more.
        UserEntity me = JobSupport.signUp("13801400091", "secret1", "画家");
        for (int i = 1; i <= 11; i++) {
            post("work/workAdd", "userId", "" + me.id, "title", "作品" + i, "content", "c", "labelId", "绘画");
        }
        MainActivity main = userTab("13801400091", "secret1");
        click(main, R.id.rl_fragment_user_info);
        HomePageActivity home = next(main);
        RecyclerView works = home.findViewById(R.id.xrv_fragment_works);
        waitUntil(() -> rows(works) == 10);

        // The first load-more runs through JobSupport.unreachable; a second one must still take
        // the list from 10 to 11 rows, so the page that did not arrive is asked for again rather
        // than skipped.
        JobSupport.unreachable(server, () -> TeamDetailJobsTest.loadMore(works));
        TeamDetailJobsTest.loadMore(works);
        waitUntil(() -> rows(works) == 11);
        // Pulling down reloads from the first page: the list shrinks back to 10 rows, with the
        // newest work, 作品11, first.
        TeamDetailJobsTest.pull(works);
        JobSupport.settle();
        assertEquals(10, rows(works));
        assertEquals("作品11", row(works, 1, R.id.tv_holder_homepage_title));
    }

    /**
     * The total of the user's follow list as the backend reports it, independent of any screen.
     */
    static int followsOf(UserEntity user) throws Exception {
        return post("sns/fanAndAttentionListGet", "userId", "" + user.id, "tagType", "attention").getAsJsonObject("data")
                .get("total").getAsInt();
    }
}
