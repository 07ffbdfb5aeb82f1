/*
 * Robolectric tests of system notices: the backend turns comments, replies, praises and follows
 * into messages in a notice conversation, which DynamicActivity lists. Each test seeds activity
 * through post, then openNotices starts the app, waits for row 0 of the messages tab to read
 * "<count>条新动态", checks its badge and opens the notice screen. row reads a notice as four texts
 * (name, action, title, content) for array comparisons. closeMain destroys the notice screen and
 * then the main screen, so each test must call openNotices.
 */
package com.zenvavik.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.fragment.MessageTabTest.messagesTab;
import static com.zenvavik.app.view.fragment.MessageTabTest.rows;
import static com.zenvavik.app.view.fragment.MessageTabTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * System notices: the backend's notices of comments, replies, praises and follows, listed by DynamicActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDynamicTest {
    /**
     * Started once before the tests and stopped after the last; both tests share it, so each signs
     * up its own accounts.
     */
    private static BackendServer server;
    private ActivityController<?> main;
    /**
     * Set by openNotices; closeMain destroys it before main.
     */
    private ActivityController<?> screen;

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
    }

    @After
    public void closeMain() {
        JobSupport.settle();
        screen.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Starts the app on the messages tab, checks the notices' row and opens DynamicActivity from it. */
    private DynamicActivity openNotices(String unread) throws Exception {
        main = JobSupport.startApp();
        RecyclerView list = messagesTab((MainActivity) main.get()).getView().findViewById(R.id.xrv_fragment_conversation);
        // The tab fills asynchronously, so this waits for the notices row to show the expected
        // count; the badge on the same row must show the same number.
        waitUntil(() -> text(rows(list).get(0), R.id.tv_holder_conversation_nickname).equals(unread + "条新动态"));
        assertEquals(unread, text(rows(list).get(0), R.id.tv_holder_conversation_lab));
        rows(list).get(0).performClick();
        screen = follow(main.get());
        return (DynamicActivity) screen.get();
    }

    private static String[] row(List<View> rows, int i) {
        // Empty strings stand for fields the row leaves blank, as in a follow notice with no title
        // or content.
        View row = rows.get(i);
        return new String[]{text(row, R.id.tv_holder_conversation_nickname), text(row, R.id.tv_holder_conversation_action),
                text(row, R.id.tv_holder_conversation_title), text(row, R.id.tv_holder_conversation_content)};
    }

    private static String attention(UserEntity who, UserEntity whom, String op) throws Exception {
        // Returns the response as text; op "confirm" follows and "cancel" takes the follow back.
        return post("sns/attention", "userId", "" + who.id, "keyId", "" + whom.id, "tagType", "user", "op", op).toString();
    }

    @Test
    public void noticesOfCommentReplyPraiseAndFollowListNewestFirstAndOpenTheirWorkOrUser() throws Exception {
        UserEntity other = JobSupport.signUp("13801300032", "secret", "动态乙");
        UserEntity me = JobSupport.signUp("13801300031", "secret", "动态甲");
        // Logging in before seeding lets the notices reach this session; the user's own comment is
        // needed as the target of the reply.
        JobSupport.logIn("13801300031", "secret");
        String work = post("work/workAdd", "userId", "" + me.id, "title", "画", "content", "一幅画", "labelId", "1")
                .getAsJsonObject("data").get("workId").getAsString();
        String mine = post("comment/commentAdd", "userId", "" + me.id, "keyId", work, "tagType", "work", "content", "我的话")
                .getAsJsonObject("data").get("commentId").getAsString();
        post("comment/commentAdd", "userId", "" + other.id, "keyId", work, "tagType", "work", "content", "好画");
        post("comment/commentAdd", "userId", "" + other.id, "keyId", work, "tagType", "work", "content", "同意", "sendId", mine);
        post("sns/approval", "userId", "" + other.id, "keyId", work, "tagType", "work", "op", "confirm");
        attention(other, me, "confirm");

        // The four notices come from the other user's comment, reply, praise and follow; the
        // user's own comment makes none.
        DynamicActivity notices = openNotices("4");
        RecyclerView list = notices.findViewById(R.id.xrv_activity_dynamic);
        List<View> rows = rows(list);
        assertEquals(4, rows.size());
        // Rows run newest first: the follow, the praise, the reply quoting the user's comment, and
        // the first comment.
        assertArrayEquals(new String[]{"动态乙", "关注了你", "", ""}, row(rows, 0));
        assertArrayEquals(new String[]{"动态乙", "赞了", "[画]", ""}, row(rows, 1));
        assertArrayEquals(new String[]{"动态乙", "回复了", "“我的话”", "同意"}, row(rows, 2));
        assertArrayEquals(new String[]{"动态乙", "评论了", "[画]", "好画"}, row(rows, 3));
        // Opening the screen leaves no unread messages in the conversation with this id.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("zenvavik_easemob2", null, false).getUnreadMsgCount());

        // A follow notice opens the follower's home page; a comment notice opens the commented
        // work.
        rows.get(0).performClick();
        Intent next = shadowOf(notices).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + other.id, next.getStringExtra("intent_tag_uid"));
        rows.get(3).performClick();
        next = shadowOf(notices).getNextStartedActivity();
        assertEquals(WorkDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(work, next.getStringExtra("intent_tag_key_id"));

        // A new notice tops the open list and reaches the notifier.
        UserEntity third = JobSupport.signUp("13801300033", "secret", "动态丙");
        // This follow comes while the screen is open, so it must reach the list without reopening
        // it.
        attention(third, me, "confirm");
        waitUntil(() -> {
            // Each poll idles the main looper for 200 ms so posted and delayed UI work runs before
            // the rows are counted again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return rows(list).size() == 5;
        });
        assertEquals("动态丙", row(rows(list), 0)[0]);
        // A row that showed a comment, reused for a follow, keeps none of the comment.
        RecyclerView.ViewHolder reused = list.getChildViewHolder(rows(list).get(4));
        // The last row's holder showed a comment with title and content; rebinding it to the
        // position that now shows the newest follow must blank both.
        list.getAdapter().onBindViewHolder(reused, 1);
        assertArrayEquals(new String[]{"动态丙", "关注了你", "", ""}, row(Arrays.asList(reused.itemView), 0));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The new notice also triggered the vibrator with exactly this pattern.
        assertArrayEquals(new long[]{0, 180, 80, 120}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void onlyOthersActsMakeNoticesAndTheScreenLoadsTheNewestTwenty() throws Exception {
        UserEntity fan = JobSupport.signUp("13801300035", "secret", "粉丝");
        UserEntity me = JobSupport.signUp("13801300034", "secret", "偶像");
        String work = post("work/workAdd", "userId", "" + me.id, "title", "自画", "content", "一幅画", "labelId", "1")
                .getAsJsonObject("data").get("workId").getAsString();
        // One's own comment and praise, a second praise and a follow taken back make no notice.
        post("comment/commentAdd", "userId", "" + me.id, "keyId", work, "tagType", "work", "content", "自评");
        // The user's own comment and praise, the fan's repeated praise, and each repeated follow
        // or cancel add no notice, so the count is 1 praise plus 21 follows, which is 22.
        post("sns/approval", "userId", "" + me.id, "keyId", work, "tagType", "work", "op", "confirm");
        post("sns/approval", "userId", "" + fan.id, "keyId", work, "tagType", "work", "op", "confirm");
        post("sns/approval", "userId", "" + fan.id, "keyId", work, "tagType", "work", "op", "confirm");
        for (int i = 0; i < 21; i++) {
            attention(fan, me, "confirm");
            attention(fan, me, "confirm");
            attention(fan, me, "cancel");
        }
        // A later session brings only the newest message of each conversation into memory.
        JobSupport.logIn("13801300034", "secret");
        // After logout and a fresh login, the session holds only the newest notice, yet the screen
        // still lists 20 rows, the cap on how many it loads.
        EMClient.getInstance().logout(true, null);
        JobSupport.logIn("13801300034", "secret");

        DynamicActivity notices = openNotices("22");
        List<View> rows = rows(notices.findViewById(R.id.xrv_activity_dynamic));
        assertEquals(20, rows.size());
        // The first and the twentieth rows are both follows by the fan, since follows make up all
        // but one of the 22 notices.
        assertArrayEquals(new String[]{"粉丝", "关注了你", "", ""}, row(rows, 0));
        assertArrayEquals(new String[]{"粉丝", "关注了你", "", ""}, row(rows, 19));
    }
}
