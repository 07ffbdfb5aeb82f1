/*
 * Drives the topic detail screen under Robolectric against a local backend that is started once
 * for the class and shared by every test. Each test seeds users, groups, topics and comments
 * through the backend's post calls, opens the topic from the find tab, and then clicks views on
 * the screen. It waits with waitUntil or idle before checking both the widgets and what the server
 * now answers. Because the backend is shared, each test signs up users with its own phone numbers
 * so their data stays apart.
 */
package com.zenvavik.app.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.fragment.FindTabTest.groupWithTopics;
import static com.zenvavik.app.view.fragment.FindTabTest.openFindTab;
import static com.zenvavik.app.view.fragment.FindTabTest.openTopic;
import static com.zenvavik.app.view.fragment.FindTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A topic's detail opened from the find tab: its comments and replies, following it, sharing it and deleting it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FindTopicDetailTest {
    /**
     * Set before the first test runs and stopped after the last, so data written by one test stays
     * on the server for the others.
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

    /**
     * The view is cast to TextView, so a missing id fails with a NullPointerException and a view
     * that is not text fails with a ClassCastException; either one fails the test.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Walks only the rows that are currently laid out, in child order, and returns the first row
     * that has a comment content view. Header and title rows lack that view and are skipped, so
     * the result is the top comment shown, or null when no comment row is attached yet.
     */
    private static String firstComment(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_holder_work_detail_comment_content);
            if (content != null) {
                return content.getText().toString();
            }
        }
        return null;
    }

    private static void send(Activity detail, String comment) {
        ((EditText) detail.findViewById(R.id.et_topic_detail_comment_content)).setText(comment);
        // The text is set before the click, so the send handler reads it from the input.
        detail.findViewById(R.id.btn_topic_detail_send).performClick();
        // Draining the main looper makes the click's immediate effects, such as the empty-comment
        // toast, visible to the caller; the server's answer can still come later, which is why
        // callers also waitUntil.
        idle();
    }

    /** Opens the share dialog from the title bar's more button and taps the view of the given id in it. */
    private static View share(Activity detail, int id) {
        detail.findViewById(R.id.ib_more).performClick();
        // Without this idle the dialog may not be shown yet, and getLatestDialog could return an
        // older dialog.
        idle();
        View item = ShadowDialog.getLatestDialog().findViewById(id);
        item.performClick();
        idle();
        // The tapped view is returned so the caller can check its label, which reads delete for
        // the topic's owner and report for anyone else.
        return item;
    }

    private static JsonObject topicSeenBy(UserEntity user, String topicId) throws Exception {
        // The answer depends on who asks: data.isAttention gives that user's follow state, and the
        // top-level error field is 0 while the topic exists.
        return post("group/topicDetailGet", "topicId", topicId, "userId", "" + user.id);
    }

    @Test
    public void ownerCommentsRepliesFollowsSharesAndDeletesTopic() throws Exception {
        // The owner is also the one logged in, so the screen treats the viewer as the author.
        UserEntity owner = JobSupport.signUp("13801100011", "secret", "楼主");
        JobSupport.logIn("13801100011", "secret");
        String topicId = groupWithTopics(owner, "版画小组", 1);

        Activity detail = openTopic(openFindTab(), "话题1");
        assertEquals("楼主", text(detail, R.id.tv_topic_detail_author_name));
        assertEquals("内容1", text(detail, R.id.tv_topic_content));
        // Expects a count of 1 on a new topic, so opening the screen here is the only browse
        // counted.
        assertEquals("1", text(detail, R.id.tv_topic_detail_browse_num));
        // The comment list comes first; one asked for before a comment and answered after it would hide it.
        RecyclerView list = detail.findViewById(R.id.xrv_topic_detail);
        // Sending a comment only after the adapter is attached keeps the list's first load from
        // replacing rows that include it.
        waitUntil(() -> list.getAdapter() != null);

        // The spaces around the text check that input which is not blank is accepted even when
        // padded.
        send(detail, "  好看  ");
        // The counter changes only once the server has answered, so the test polls it instead of
        // asserting right away.
        waitUntil(() -> "1".equals(text(detail, R.id.tv_topic_detail_comment_num)));
        // The extra idle lets the title row's label, which is updated apart from the counter,
        // catch up before the assertion.
        idle();
        assertEquals("1评论", text(detail, R.id.tv_comments_num));
        // A tap on a comment answers it: the input's hint names its author and the reply quotes it.
        row(list, R.id.tv_holder_work_detail_comment_content, "好看").performClick();
        idle();
        assertEquals("回复 楼主:", ((EditText) detail.findViewById(R.id.et_topic_detail_comment_content)).getHint());
        assertTrue(shadowOf((InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE))
                .isSoftInputVisible());
        send(detail, "谢谢");
        waitUntil(() -> "2".equals(text(detail, R.id.tv_topic_detail_comment_num)));
        // Switches the list to newest first, where the reply is the top row.
        detail.findViewById(R.id.rb_header_new_top).performClick();
        // The hot list already has as many rows: wait for the newest-first one to answer.
        JobSupport.settle();
        // The reply row shows the reply text, then //@ with the quoted author's name, then the
        // quoted comment's text.
        row(list, R.id.tv_holder_work_detail_comment_content, "谢谢//@楼主好看");

        View follow = detail.findViewById(R.id.ib_focus);
        follow.performClick();
        // The button's background is swapped to the followed drawable only after the server
        // confirms, so the test waits on the drawable's resource id.
        waitUntil(() -> shadowOf(follow.getBackground()).getCreatedFromResId() == R.drawable.title_btn_topic_follow);
        // Checks the follow on the server as well as on screen.
        assertEquals("yes", topicSeenBy(owner, topicId).getAsJsonObject("data").get("isAttention").getAsString());

        share(detail, R.id.iv_view_share_window_home);
        waitUntil(() -> "分享成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Sharing to home is recorded on the server: the owner's newest share row must point at
        // this topic.
        JsonObject shares = post("sns/shareUserListGet", "userId", "" + owner.id).getAsJsonObject("data");
        assertEquals(topicId, shares.getAsJsonArray("rows").get(0).getAsJsonObject()
                .getAsJsonObject("row").get("topicId").getAsString());
        share(detail, R.id.iv_view_share_window_weixin);
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // For the owner, the last button in the share dialog reads delete; tapping it opens a
        // confirm dialog and does not delete yet.
        Button delete = (Button) share(detail, R.id.btn_view_share_window_report);
        assertEquals("删除", delete.getText().toString());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗?", ((TextView) confirm.findViewById(R.id.tv_view_alertdialog_msg)).getText().toString());
        confirm.findViewById(R.id.btn_view_alertdialog_yes).performClick();
        // Confirming deletes the topic on the server and then finishes the screen, so the test
        // waits on isFinishing before checking the toast.
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Once the topic is deleted, the server answers the detail request with error code 106
        // instead of 0.
        assertEquals(106, topicSeenBy(owner, topicId).get("error").getAsInt());
    }

    @Test
    public void othersTopicPagesCommentsRefusesEmptyOneOffersReportAndFollowToggles() throws Exception {
        UserEntity owner = JobSupport.signUp("13801100012", "secret", "作者");
        String topicId = groupWithTopics(owner, "雕塑小组", 1);
        // Holds the id of the first comment only; the ternary keeps it once it is set.
        String first = null;
        for (int i = 1; i <= 11; i++) {
            String id = post("comment/commentAdd", "userId", "" + owner.id, "tagType", "grouptopic", "keyId", topicId,
                    "content", "评" + i).getAsJsonObject("data").get("commentId").getAsString();
            first = first == null ? id : first;
        }
        // Liking the first comment makes it lead the hot ordering, although it is the oldest
        // comment.
        post("sns/approval", "userId", "" + owner.id, "tagType", "comment", "keyId", first, "op", "confirm");
        // A second user reads the topic, so the follow state is checked for that user and the
        // share dialog offers report rather than delete.
        UserEntity reader = JobSupport.signUp("13801100013", "secret", "读者");
        JobSupport.logIn("13801100013", "secret");

        Activity detail = openTopic(openFindTab(), "话题1");
        assertEquals("11", text(detail, R.id.tv_topic_detail_comment_num));
        // The first page holds ten comments under the title row, between the list's headers and footer.
        RecyclerView list = detail.findViewById(R.id.xrv_topic_detail);
        // Worked count: two list headers, the title row, ten comments on the first page, and the
        // footer give 2 + 11 + 1 = 14.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 + 11 + 1);
        // A page that could not be had is the one asked for next.
        JobSupport.unreachable(server, () -> ((TopicDetailActivity) detail).onLoadMore());
        ((TopicDetailActivity) detail).onLoadMore();
        // The next load-more asks for the same second page and adds the eleventh comment: 2 + 12 +
        // 1 = 15.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 + 12 + 1);
        // Hot puts the liked first comment on top, new the latest.
        idle();
        assertEquals("评1", firstComment(list));
        detail.findViewById(R.id.rb_header_new_top).performClick();
        waitUntil(() -> "评11".equals(firstComment(list)));

        // A comment of spaces only is refused on the device with a toast, and no request is sent.
        send(detail, "   ");
        assertEquals("评论不能为空!", ShadowToast.getTextOfLatestToast());
        // The server still holds exactly the eleven seeded comments, so the blank send added
        // nothing.
        assertEquals(11, post("comment/commentListGet", "keyId", topicId, "type", "2")
                .getAsJsonObject("data").get("cnt").getAsInt());

        // Each tap turns following over on the server, and the button shows the state the server answers.
        View follow = detail.findViewById(R.id.ib_focus);
        // The two arrays pair up by index: tap 0 expects the followed state and icon, and tap 1
        // expects the unfollowed ones, because the reader starts out not following.
        String[] states = {"yes", "no"};
        int[] icons = {R.drawable.title_btn_topic_follow, R.drawable.title_btn_no_follow};
        for (int i = 0; i < 2; i++) {
            String state = states[i];
            // Copied into a local so the lambda captures an effectively final value.
            int icon = icons[i];
            follow.performClick();
            waitUntil(() -> shadowOf(follow.getBackground()).getCreatedFromResId() == icon);
            assertEquals(state, topicSeenBy(reader, topicId).getAsJsonObject("data").get("isAttention").getAsString());
        }

        // For a reader, the last dialog button reads report, and it only opens a notice dialog.
        Button report = (Button) share(detail, R.id.btn_view_share_window_report);
        assertEquals("举报", report.getText().toString());
        assertEquals("该功能暂未开放", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_view_alertdialog_msg)).getText().toString());
        // Reporting leaves the screen open, and the topic still exists on the server with error 0.
        assertFalse(detail.isFinishing());
        assertEquals(0, topicSeenBy(reader, topicId).get("error").getAsInt());
    }

    @Test
    public void topicDeletedAfterTheListLoadedShowsItIsGone() throws Exception {
        // The topic is deleted on the server after the find tab has loaded, so the list still
        // shows its row.
        UserEntity owner = JobSupport.signUp("13801100014", "secret", "删者");
        JobSupport.logIn("13801100014", "secret");
        String topicId = groupWithTopics(owner, "陶艺小组", 1);
        FindFragment find = openFindTab();
        post("group/groupTopicDel", "userId", "" + owner.id, "topicId", topicId);

        row(find.getView().findViewById(R.id.xrv_find), R.id.tv_topic_title, "话题1").performClick();
        // follow returns the activity started from the find tab's activity, which is the topic
        // detail.
        Activity detail = follow(find.getActivity()).get();
        // The failed load shows the error view; the more button is disabled and the comment bar is
        // hidden, so neither sharing nor commenting can reach the deleted topic.
        waitUntil(() -> detail.findViewById(R.id.topic_detail_error_view).getVisibility() == View.VISIBLE);
        assertEquals("此话题不存在,请返回列表刷新", text(detail, R.id.tv_view_loading_title));
        assertFalse(detail.findViewById(R.id.ib_more).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_topic_detail_comment).getVisibility());
    }

    @Test
    public void topicThatCouldNotBeHadIsNotShared() throws Exception {
        UserEntity owner = JobSupport.signUp("13801100015", "secret", "分享者");
        JobSupport.logIn("13801100015", "secret");
        groupWithTopics(owner, "油画小组", 1);
        FindFragment find = openFindTab();
        // A one-element array lets the lambda below hand back the activity it opens.
        Activity[] detail = new Activity[1];
        // Both the tap and the detail load run while the server is unreachable, so the topic is
        // never loaded.
        JobSupport.unreachable(server, () -> {
            row(find.getView().findViewById(R.id.xrv_find), R.id.tv_topic_title, "话题1").performClick();
            detail[0] = follow(find.getActivity()).get();
        });
        // With no topic loaded, tapping more shows the server-error toast rather than the share
        // dialog.
        detail[0].findViewById(R.id.ib_more).performClick();
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
    }
}
