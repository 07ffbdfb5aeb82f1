/*
 * Robolectric tests drive the chat screen against a backend that is started once for the class,
 * signing up users and seeding messages before the app starts. Each test calls openChat, which
 * starts the app on the messages tab, waits for the first conversation row to show the wanted
 * name, clicks it and keeps controllers for both screens in main and chat. closeMain destroys both
 * controllers after each test, so every test must open a chat first. One test covers a user's
 * chat; the other covers messages sent as the official account through official, whose attributes
 * pick the screen a bubble opens.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.fragment.MessageTabTest.messagesTab;
import static com.zenvavik.app.view.fragment.MessageTabTest.rows;
import static com.zenvavik.app.view.fragment.MessageTabTest.send;
import static com.zenvavik.app.view.fragment.MessageTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat screen, opened from the messages tab's conversation list: one user's chat, and the official account's.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageChatTest {
    /**
     * Shared by both tests: startBackend sets it before any test runs and stopBackend stops it
     * after the last one.
     */
    private static BackendServer server;
    /**
     * Set by openChat and torn down in closeMain; tests restart and pause it to see the main
     * screen react to the chat.
     */
    private ActivityController<?> main;
    private ActivityController<?> chat;

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
    }

    @After
    public void closeMain() {
        // Pending work is settled while both screens still exist, then the chat is taken down
        // before the main screen that launched it.
        JobSupport.settle();
        chat.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Starts the app on the messages tab and opens the conversation whose row shows the name. */
    private ChatActivity openChat(String name) throws Exception {
        // The caller must have logged in and seeded the conversation before this, because the app
        // reads the conversation list as it starts.
        main = JobSupport.startApp();
        RecyclerView list = messagesTab((MainActivity) main.get()).getView().findViewById(R.id.xrv_fragment_conversation);
        // The list fills asynchronously, so the click waits until row 0 shows the expected name
        // rather than whichever conversation loads first.
        waitUntil(() -> text(rows(list).get(0), R.id.tv_holder_conversation_nickname).equals(name));
        rows(list).get(0).performClick();
        // follow turns what main started into a controller, so the chat can be driven through its
        // lifecycle and destroyed in closeMain.
        chat = follow(main.get());
        // The main screen is put in the background as it would be under the chat; the first test
        // later restarts it to check its unread label.
        main.pause().stop();
        return (ChatActivity) chat.get();
    }

    /** The chat's message row at the position, as the list shows it. */
    private static View row(ChatActivity chat, int position) {
        ListView list = chat.findViewById(R.id.lv_activity_chat);
        // Passing null as the recycled view makes the adapter build a fresh row from its data, so
        // a row can be read whether or not the ListView has laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    private static int count(ChatActivity chat) {
        // Counts the adapter's messages, not the rows on screen, so the count does not depend on
        // layout.
        return ((ListView) chat.findViewById(R.id.lv_activity_chat)).getAdapter().getCount();
    }

    @Test
    public void chatShowsTheConversationSendsATextMarksItReadAndTheAvatarOpensTheHomePage() throws Exception {
        // The friend signs up first and only the second account stays logged in; the friend's
        // single "你好" makes one chat row and an unread count of 1.
        UserEntity friend = JobSupport.signUp("13801300022", "secret", "聊天乙");
        JobSupport.signUp("13801300021", "secret", "聊天甲");
        UserEntity me = JobSupport.logIn("13801300021", "secret");
        send(friend.chatId, me.chatId, "你好");

        ChatActivity chat = openChat("聊天乙");
        // The main screen's unread label still reads "1" at the moment the chat opens.
        assertEquals("1", text(main.get().getWindow().getDecorView(), R.id.tv_activity_main_lab));
        assertEquals("聊天乙", ((TextView) chat.findViewById(R.id.tv_activity_chat_title)).getText().toString());
        assertEquals(1, count(chat));
        assertEquals("你好", text(row(chat, 0), R.id.tv_row_chat_content));

        // An empty text is not sent.
        chat.findViewById(R.id.btn_activity_chat_send).performClick();
        idle();
        // The empty send gives only a toast, and the row count stays at the one received message.
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(chat));

        ((TextView) chat.findViewById(R.id.et_activity_chat_content)).setText("在的");
        // A typed text is sent: it becomes row 1 after the received message, and the input field
        // is cleared.
        chat.findViewById(R.id.btn_activity_chat_send).performClick();
        idle();
        assertEquals(2, count(chat));
        assertEquals("在的", text(row(chat, 1), R.id.tv_row_chat_content));
        assertEquals("", ((TextView) chat.findViewById(R.id.et_activity_chat_content)).getText().toString());

        // Back on the main screen the unread label is gone.
        main.restart().resume();
        idle();
        assertEquals(View.INVISIBLE, main.get().findViewById(R.id.tv_activity_main_lab).getVisibility());
        main.pause().stop();

        // Row 0 is the friend's message, so its avatar opens HomePageActivity with the friend's id
        // as a string extra.
        row(chat, 0).findViewById(R.id.iv_row_chat_avatar).performClick();
        Intent home = shadowOf(chat).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("" + friend.id, home.getStringExtra("intent_tag_uid"));

        JobSupport.logIn("13801300022", "secret");
        // Logged in as the friend, the conversation is looked up without being created (the last
        // argument is false); the reply arrived there as the last message and counts as unread.
        EMConversation theirs = EMClient.getInstance().chatManager().getConversation(me.chatId, null, false);
        assertEquals("在的", ((EMTextMessageBody) theirs.getLastMessage().getBody()).getMessage());
        assertEquals(1, theirs.getUnreadMsgCount());
    }

    @Test
    public void officialMessagesOpenTheWorkTeamOrTopicTheyName() throws Exception {
        JobSupport.signUp("13801300023", "secret", "官方甲");
        UserEntity me = JobSupport.logIn("13801300023", "secret");
        String uid = "" + me.id;
        // Each post returns the new id under "data"; the team's id is also needed to add the topic
        // to that team.
        String work = post("work/workAdd", "userId", uid, "title", "画", "content", "一幅画", "labelId", "1")
                .getAsJsonObject("data").get("workId").getAsString();
        JsonObject team = post("group/groupAdd", "userId", uid, "title", "画组", "des", "画画", "labelId", "1")
                .getAsJsonObject("data");
        String group = team.get("groupId").getAsString();
        String topic = post("group/topicAdd", "userId", uid, "groupId", group, "title", "话题", "content", "聊画")
                .getAsJsonObject("data").get("topicId").getAsString();
        official(me, "新作品", 1, work);
        official(me, "新小组", 2, group);
        official(me, "新话题", 3, topic);
        // A dataType outside 1 to 3 gives a row whose bubble opens nothing and only shows a toast.
        official(me, "旧消息", 9, work);

        // The official account's conversation is listed under the name "蓝铅笔".
        ChatActivity chat = openChat("蓝铅笔");
        // Each entry is the activity class, the extra's key and the expected id; row i is the i-th
        // official message in the order sent.
        String[][] opened = {{WorkDetailActivity.class.getName(), "intent_tag_key_id", work},
                {TeamDetailActivity.class.getName(), "groupId", group}, {TopicDetailActivity.class.getName(), "topicId", topic}};
        for (int i = 0; i < opened.length; i++) {
            row(chat, i).findViewById(R.id.ll_row_chat_bubble).performClick();
            Intent next = shadowOf(chat).getNextStartedActivity();
            assertEquals(opened[i][0], next.getComponent().getClassName());
            assertEquals(opened[i][2], next.getStringExtra(opened[i][1]));
        }
        row(chat, 3).findViewById(R.id.ll_row_chat_bubble).performClick();
        assertEquals("系统异常~", ShadowToast.getTextOfLatestToast());
    }

    /** The operators' console: a message from the official account naming a work (1), team (2) or topic (3). */
    private static void official(UserEntity to, String content, int dataType, String dataId) {
        // Sends a text to the user's chat id with the sender overwritten as the official account;
        // the content, dataType and dataId attributes carry what a bubble click uses, and the
        // logged-in client sends it.
        EMMessage message = EMMessage.createTxtSendMessage(content, to.chatId);
        message.setFrom("zenvavik_easemob1");
        message.setAttribute("content", content);
        message.setAttribute("dataType", dataType);
        message.setAttribute("dataId", dataId);
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
