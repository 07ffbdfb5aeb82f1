/*
 * Drives the main screen's messages tab under Robolectric against a backend started once for the
 * class. Each test signs users up, logs one in and sends texts through the chat client as if from
 * other users, then opens the tab through openMessagesTab, which also stores the activity
 * controller in the shared field main. Rows are read back by laying the list out at a fixed size
 * and skipping its header, and clicks are checked by the activity they start. After each test,
 * closeMain settles pending work and ends whichever activity main holds.
 */
package com.zenvavik.app.view.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.view.activity.ChatActivity;
import com.zenvavik.app.view.activity.DynamicActivity;
import com.zenvavik.app.view.activity.MainActivity;
import com.zenvavik.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The messages tab: its conversation list and its contacts list, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    /**
     * Started once before the class's tests and stopped after them; JobSupport.unreachable takes
     * it to cut the app off from the backend for the length of a block.
     */
    private static BackendServer server;
    /**
     * Shared between openMessagesTab, which sets it, and closeMain, which destroys it, so each
     * test is expected to open the tab once.
     */
    private static ActivityController<?> main;

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
    }

    @After
    public void closeMain() {
        JobSupport.settle();
        // Android's lifecycle order; the settle call above runs before the activity goes away.
        main.pause().stop().destroy();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** A text from one chat id to another, as the sender's phone sends it. */
    public static void send(String from, String to, String text) {
        // The message is built as an outgoing one addressed to `to`, then setFrom replaces the
        // sender, so a logged-in user can receive a text that appears to come from someone else.
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setFrom(from);
        // Sending goes through the chat client's chat manager, so the tests wait for rows with
        // waitUntil rather than reading them at once.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /** Clicks the main screen's messages tab and gives back its fragment. */
    public static MessageFragment messagesTab(MainActivity main) {
        // Idling lets the tab switch run on the main looper; the fragment is then found by a tag
        // made from the same button id.
        main.findViewById(R.id.activity_main_rb_massage).performClick();
        idle();
        return (MessageFragment) main.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.id.activity_main_rb_massage));
    }

    private static MessageFragment openMessagesTab() throws Exception {
        main = JobSupport.startApp();
        return messagesTab((MainActivity) main.get());
    }

    /** The list's rows as laid out on screen (the refresh header left out). */
    public static List<View> rows(RecyclerView list) {
        // A 720 by 8000 exact size gives room for every row the tests create, so each row gets a
        // laid-out child view to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Adapter position 0 is the refresh header and is skipped, and zero-height children
            // are dropped; with header, A and B laid out as positions 0, 1 and 2, the result is
            // [A, B].
            if (list.getChildAdapterPosition(list.getChildAt(i)) > 0 && list.getChildAt(i).getHeight() > 0) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Fails with a cast error if the id is not a TextView, and with a null error if the row has no
     * view of that id.
     */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void conversationsListNewestFirstWithNamesAndUnreadAndOpenTheirScreens() throws Exception {
        UserEntity me = JobSupport.signUp("13801300001", "secret", "会话甲");
        UserEntity early = JobSupport.signUp("13801300002", "secret", "会话乙");
        UserEntity late = JobSupport.signUp("13801300003", "secret", "会话丙");
        me = JobSupport.logIn("13801300001", "secret");
        send(early.chatId, me.chatId, "早上好");
        send(early.chatId, me.chatId, "在吗");
        // The pause gives the later sender's text a later timestamp than early's, so 会话丙 must sort
        // above 会话乙.
        Thread.sleep(5);
        send(late.chatId, me.chatId, "晚上好");

        MessageFragment tab = openMessagesTab();
        RecyclerView list = tab.getView().findViewById(R.id.xrv_fragment_conversation);
        // Both the rows and their nicknames arrive asynchronously, so the wait covers the count
        // and the order together.
        waitUntil(() -> rows(list).size() == 2 && text(rows(list).get(1), R.id.tv_holder_conversation_nickname).equals("会话乙")
                && text(rows(list).get(0), R.id.tv_holder_conversation_nickname).equals("会话丙"));
        View first = rows(list).get(0), second = rows(list).get(1);
        assertEquals("晚上好", text(first, R.id.tv_holder_conversation_content));
        // The unread label counts messages per conversation: one from late, two from early.
        assertEquals("1", text(first, R.id.tv_holder_conversation_lab));
        assertEquals("在吗", text(second, R.id.tv_holder_conversation_content));
        assertEquals("2", text(second, R.id.tv_holder_conversation_lab));
        assertTrue(text(second, R.id.tv_holder_conversation_time).length() > 0);

        // A message arriving while the list shows puts its conversation on top.
        send(early.chatId, me.chatId, "回个话");
        // A fourth wait: the new text moves early's conversation to the top and lifts its unread
        // count from 2 to 3.
        waitUntil(() -> text(rows(list).get(0), R.id.tv_holder_conversation_content).equals("回个话"));
        assertEquals("3", text(rows(list).get(0), R.id.tv_holder_conversation_lab));

        rows(list).get(0).performClick();
        ActivityController<?> chat = follow(tab.getActivity());
        // The chat screen receives the other side's chat id under the "userId" extra.
        assertEquals(early.chatId, ((ChatActivity) chat.get()).getIntent().getStringExtra("userId"));
        chat.pause().stop().destroy();

        // A text from this fixed sender id is listed under the name "1条新动态" and opens
        // DynamicActivity instead of a chat.
        send("zenvavik_easemob2", me.chatId, "通知");
        waitUntil(() -> text(rows(list).get(0), R.id.tv_holder_conversation_nickname).equals("1条新动态"));
        rows(list).get(0).performClick();
        ActivityController<?> dynamic = follow(tab.getActivity());
        assertEquals("zenvavik_easemob2", ((DynamicActivity) dynamic.get()).getIntent().getStringExtra("userId"));
        dynamic.pause().stop().destroy();
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnConversationWhileItsSenderIsLookedUp() throws Exception {
        UserEntity me = JobSupport.signUp("13801300004", "secret", "会话丁");
        UserEntity friend = JobSupport.signUp("13801300005", "secret", "会话戊");
        UserEntity stranger = JobSupport.signUp("13801300006", "secret", "会话己");
        JobSupport.logIn("13801300004", "secret");
        send(friend.chatId, me.chatId, "你好");
        RecyclerView list = openMessagesTab().getView().findViewById(R.id.xrv_fragment_conversation);
        waitUntil(() -> text(rows(list).get(0), R.id.tv_holder_conversation_nickname).equals("会话戊"));

        // The friend's row reused for the stranger, who can't be looked up, keeps no name of the friend.
        RecyclerView.ViewHolder[] reused = new RecyclerView.ViewHolder[1];
        // With the backend unreachable, the stranger's profile lookup cannot succeed, so his row
        // has no name to show.
        JobSupport.unreachable(server, () -> {
            send(stranger.chatId, me.chatId, "在吗");
            waitUntil(() -> text(rows(list).get(0), R.id.tv_holder_conversation_content).equals("在吗"));
            // Positions: 0 header, 1 stranger, 2 friend; the friend's holder is rebound to
            // position 1, the stranger's conversation.
            reused[0] = list.getChildViewHolder(rows(list).get(1));
            list.getAdapter().onBindViewHolder(reused[0], 1);
        });
        assertEquals("", text(reused[0].itemView, R.id.tv_holder_conversation_nickname));
        // The stranger found after the row went back to the friend doesn't take the row.
        list.getAdapter().onBindViewHolder(reused[0], 1);
        list.getAdapter().onBindViewHolder(reused[0], 2);
        // Waits until the stranger's user is stored locally, which marks the lookup started for
        // position 1 as done.
        waitUntil(() -> new UserModel().isExist("" + stranger.id));
        assertEquals("会话戊", text(reused[0].itemView, R.id.tv_holder_conversation_nickname));
    }

    @Test
    public void contactsListFollowedUsersTheToggleKeepsMutualOnesAndARowOpensTheChat() throws Exception {
        UserEntity x = JobSupport.signUp("13801300012", "secret", "联系乙");
        UserEntity y = JobSupport.signUp("13801300013", "secret", "联系丙");
        UserEntity me = JobSupport.signUp("13801300011", "secret", "联系甲");
        post("sns/attention", "userId", "" + me.id, "keyId", "" + x.id, "tagType", "user", "op", "confirm");
        post("sns/attention", "userId", "" + me.id, "keyId", "" + y.id, "tagType", "user", "op", "confirm");
        post("sns/attention", "userId", "" + y.id, "keyId", "" + me.id, "tagType", "user", "op", "confirm");
        JobSupport.logIn("13801300011", "secret");

        MessageFragment tab = openMessagesTab();
        ((ViewPager) tab.getView().findViewById(R.id.vp_fragment_message)).setCurrentItem(1);
        idle();
        MessageContactFragment contacts = null;
        // If no MessageContactFragment is among the child fragments, contacts stays null and the
        // next lookup throws.
        for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageContactFragment) {
                contacts = (MessageContactFragment) f;
            }
        }
        RecyclerView list = contacts.getView().findViewById(R.id.xrv_fragment_message_chat);
        waitUntil(() -> names(list).contains("联系乙") && names(list).contains("联系丙"));

        // On, the toggle keeps only those who follow back; a change stored locally refreshes the list.
        contacts.getView().findViewById(R.id.tb_fragment_message_chat).performClick();
        assertTrue(names(list).contains("联系丙"));
        assertTrue(!names(list).contains("联系乙"));
        // Setting x's friend state to 1 in local storage alone makes x show under the toggle, so
        // the filter reads the local state.
        new UserModel().updateFriendState("" + x.id, 1);
        idle();
        assertTrue(names(list).contains("联系乙"));
        contacts.getView().findViewById(R.id.tb_fragment_message_chat).performClick();
        new UserModel().updateFriendState("" + x.id, 0);
        idle();
        // With the toggle off, every followed user shows whatever the stored friend state.
        assertTrue(names(list).contains("联系乙"));

        // names and rows follow the same order, so the index of a name picks its row.
        rows(list).get(names(list).indexOf("联系丙")).performClick();
        ActivityController<?> chat = follow(tab.getActivity());
        assertEquals(y.chatId, ((ChatActivity) chat.get()).getIntent().getStringExtra("userId"));
        chat.pause().stop().destroy();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(text(row, R.id.tv_holder_approveuser_nickname));
        }
        return names;
    }
}
