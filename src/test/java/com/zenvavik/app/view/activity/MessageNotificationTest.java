/*
 * Checks that the notification settings screen, opened from a row on the main screen's user tab,
 * keeps each toggle's state when it is closed and opened again. A backend shared by the class is
 * started once and stopped after all tests. The test signs up, logs in, starts the app and opens
 * the settings through openSettings. states encodes the six toggles as a string of '1' and '0', so
 * flip can express the expected states after clicks by position.
 */
package com.zenvavik.app.view.activity;

import com.gg.collectionwidget.ToggleButton;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Notification settings, opened from the user tab's row: the toggles' states are kept when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest {
    private static BackendServer server;
    /**
     * Order matters: states writes one character per id in this order, so the positions passed to
     * flip (1 for bell, 4 for works, 2 for shake) refer to places in this array.
     */
    private static final int[] TOGGLES = {R.id.tb_activity_notification_details, R.id.tb_activity_notification_bell,
            R.id.tb_activity_notification_shake, R.id.tb_activity_notification_fans,
            R.id.tb_activity_notification_works, R.id.tb_activity_notification_system};

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    private static ActivityController<?> openSettings(MainActivity main) throws Exception {
        main.findViewById(R.id.rl_fragment_user_notification).performClick();
        return follow(main);
    }

    private static String states(ActivityController<?> settings) {
        StringBuilder states = new StringBuilder();
        for (int id : TOGGLES) {
            // A toggle that is on gives '1' and one that is off gives '0', so the string has six
            // characters; bell on and the rest off gives "010000".
            states.append(((ToggleButton) settings.get().findViewById(id)).getToggleState() ? '1' : '0');
        }
        return states.toString();
    }

    @Test
    public void userTabRowOpensTheSettingsWhoseTogglesKeepTheirStates() throws Exception {
        JobSupport.signUp("13801300041", "secret", "提醒甲");
        JobSupport.logIn("13801300041", "secret");
        ActivityController<?> mainController = JobSupport.startApp();
        MainActivity main = (MainActivity) mainController.get();
        main.findViewById(R.id.activity_main_rb_user).performClick();
        idle();

        ActivityController<?> settings = openSettings(main);
        assertEquals("消息提醒", ((android.widget.TextView) settings.get().findViewById(R.id.tv_title_name_white)).getText());
        String before = states(settings);
        settings.get().findViewById(R.id.tb_activity_notification_bell).performClick();
        settings.get().findViewById(R.id.tb_activity_notification_works).performClick();
        String after = states(settings);
        // The expected value is derived from the opening states rather than written out, so the
        // test holds whatever defaults the screen starts with: from "000000" the two clicks give
        // "010010".
        assertEquals(flip(before, 1, 4), after);
        settings.get().findViewById(R.id.tv_activity_back).performClick();
        assertTrue(settings.get().isFinishing());
        // The controller is driven to destroy so the next openSettings builds a fresh screen that
        // has to read the stored states.
        settings.pause().stop().destroy();

        settings = openSettings(main);
        assertEquals(after, states(settings));
        // Each change is kept at once, without the back button.
        settings.get().findViewById(R.id.tb_activity_notification_shake).performClick();
        // Destroyed without the back button, so the shake change must already be stored when it is
        // clicked.
        settings.pause().stop().destroy();
        assertEquals(flip(after, 2), states(openSettings(main)));
        mainController.pause().stop().destroy();
    }

    private static String flip(String states, int... at) {
        char[] c = states.toCharArray();
        for (int i : at) {
            // Each listed position is inverted once; listing a position twice would restore it.
            c[i] = c[i] == '1' ? '0' : '1';
        }
        return new String(c);
    }
}
