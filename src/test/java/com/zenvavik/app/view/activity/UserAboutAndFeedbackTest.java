/*
 * Walks from the user tab to About and then to Feedback, using the helpers from
 * UserProfileSettingsTest, and checks that the feedback text reaches the backend. The backend
 * starts and stops once for the class, and screens are closed after the test.
 */
package com.zenvavik.app.view.activity;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.click;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.held;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.next;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.text;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.type;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** About, from the user tab, and the feedback it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserAboutAndFeedbackTest {
    /**
     * Shared by the class and read at the end through held to see what feedback the backend
     * stored.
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

    @Test
    public void aboutOpensFeedbackWhichSendsTheTextAndRefusesAnEmptyOne() throws Exception {
        // The id of the returned user builds the stored entry expected at the end.
        UserEntity me = JobSupport.signUp("13801400081", "secret1", "提意见");
        MainActivity main = userTab("13801400081", "secret1");
        click(main, R.id.rl_fragment_user_about);
        AboutActivity about = next(main);
        assertEquals("关于", text(about, R.id.tv_activity_back));
        // The update rows call methods that the app leaves empty.
        click(about, R.id.rl_update_log);
        click(about, R.id.rl_check_update);
        // Null means neither update row started any screen.
        assertNull(shadowOf(about).getNextStartedActivity());

        click(about, R.id.rl_feedback);
        FeedbackActivity feedback = next(about);
        // Text made only of spaces counts as empty, so the screen shows a toast and stays open.
        type(feedback, R.id.et_feedback_content, "  ");
        click(feedback, R.id.tv_title_jump_white);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_feedback_content, "希望有夜间模式");
        click(feedback, R.id.tv_title_jump_white);
        // The screen finishes some time after submit, so the test polls for it and does not check
        // at once.
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Stored entries take the form "id: text", and a single entry shows the blank attempt
        // stored nothing.
        assertEquals(Collections.singletonList(me.id + ": 希望有夜间模式"), held(server, "suggestions"));
    }
}
