/*
 * Starts the main screen after unread chat messages have been seeded through the chat client, and
 * checks the parts of the screen around its tabs. Tab fragments are looked up by the clicked
 * button's id as their tag, which shows that each fragment is made once and reused. The publish
 * button starts the add-work screen for a result with a work type extra. The unread label is
 * checked across stop and restart cycles, because the count is read again each time the screen
 * resumes.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.zenvavik.app.JobSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's own parts beside its tabs' contents: each tab's fragment made once and shown again, the publish
 * button, and the unread label over the messages tab fed by the chat stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMainScreenTest {
    /**
     * Shared by the class and stopped after all tests have run.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = JobSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void tabsComeBackPublishOpensAddWorkAndTheUnreadLabelCounts() throws Exception {
        UserEntity friend = JobSupport.signUp("13800900011", "secret", "朋友");
        UserEntity me = JobSupport.signUp("13800900012", "secret", "我");
        // Seeded before the app starts, so the label already reads 3 on the first resume.
        send(friend, me, 3);
        ActivityController<?> controller = JobSupport.startApp();
        MainActivity main = (MainActivity) controller.get();
        TextView unread = main.findViewById(R.id.tv_activity_main_lab);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("3", unread.getText().toString());

        Fragment home = tab(main, R.id.activity_main_rb_home);
        tab(main, R.id.activity_main_rb_find);
        // Returning to the home tab finds the same fragment instance, so it was shown again and
        // not recreated.
        assertSame(home, tab(main, R.id.activity_main_rb_home));
        // Tags made only of digits are the tab fragments, tagged by their button ids; exactly 2
        // means that visiting two tabs, home twice, made only two fragments.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getTag() != null && f.getTag().matches("\\d+")).count());

        main.findViewById(R.id.activity_main_btn_add).performClick();
        // The publish button starts the add-work screen for a result, so the test reads it from
        // the for-result queue.
        Intent publish = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddWorkActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("work", publish.getStringExtra("type"));

        // Over 99 unread shows "...", read all hides the label; the count is read again on each return.
        controller.pause().stop();
        // 3 earlier plus 97 new makes 100 unread, which is over 99, so the label shows an ellipsis
        // instead of the number.
        send(friend, me, 97);
        controller.restart().resume();
        assertEquals("...", unread.getText().toString());
        controller.pause().stop();
        // Marks every message from the friend as read while the screen is stopped, so the next
        // resume finds no unread messages.
        EMClient.getInstance().chatManager().getConversation(friend.chatId, EMConversation.EMConversationType.Chat,
                false).markAllMessagesAsRead();
        controller.restart().resume();
        // Lets the refreshed count reach the label before its visibility is checked.
        idle();
        assertEquals(View.INVISIBLE, unread.getVisibility());
        controller.pause().stop().destroy();
    }

    /** The sender writes count messages to the receiver in the chat stand-in; the receiver is logged in after. */
    private static void send(UserEntity from, UserEntity to, int count) throws Exception {
        // Logs in as the sender so the messages come from that user, then logs in as the receiver,
        // leaving the app started next as the receiver.
        JobSupport.logIn(from.phoneNum, "secret");
        for (int i = 0; i < count; i++) {
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好" + i, to.chatId));
        }
        JobSupport.logIn(to.phoneNum, "secret");
    }

    private static Fragment tab(MainActivity main, int id) {
        // Clicking the tab's radio button makes its fragment current; idle lets the fragment
        // transaction run before the lookup.
        main.findViewById(id).performClick();
        idle();
        // The fragment is found by the button's id as a string, which matches how the screen tags
        // its tab fragments.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
    }
}
