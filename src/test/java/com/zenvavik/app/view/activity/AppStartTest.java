package com.zenvavik.app.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.view.fragment.FindFragment;
import com.zenvavik.app.view.fragment.HomeFragment;
import com.zenvavik.app.view.fragment.MessageFragment;
import com.zenvavik.app.view.fragment.UserFragment;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start as the launcher does it: StartActivity's splash opens the welcome guide without a stored user, and
 * the main screen with one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Started once before all tests and stopped after the last one, so whatever one test stores on
     * it stays there for the others.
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
    public void withoutStoredUserTheGuideShowsAndItsButtonsOpenRegisterOrLogIn() throws Exception {
        // startApp gives the screen past the splash; with no stored user that is the welcome
        // guide.
        WelcomeActivity welcome = (WelcomeActivity) JobSupport.startApp().get();
        ViewPager guide = welcome.findViewById(R.id.vp_activity_welcome);
        assertEquals(3, guide.getAdapter().getCount());
        // Moves to the last of the three pages, index 2, and checks that the pager settles there
        // after idling.
        guide.setCurrentItem(2);
        idle();
        assertEquals(2, guide.getCurrentItem());

        // The register button opens RegLogActivity on page 0, and the log-in button opens it on
        // page 1. follow(welcome) takes each activity the welcome screen started in turn, so both
        // clicks come from that one screen.
        welcome.findViewById(R.id.btn_activity_welcome_rig).performClick();
        RegLogActivity register = (RegLogActivity) follow(welcome).get();
        assertEquals(0, ((ViewPager) register.findViewById(R.id.vp_activity_reglog)).getCurrentItem());

        welcome.findViewById(R.id.btn_activity_welcome_login).performClick();
        RegLogActivity logIn = (RegLogActivity) follow(welcome).get();
        assertEquals(1, ((ViewPager) logIn.findViewById(R.id.vp_activity_reglog)).getCurrentItem());
    }

    @Test
    public void withStoredUserTheMainScreenShowsHomeAndEachTabOpens() throws Exception {
        JobSupport.signUp("13900000007", "secret", "七号");
        JobSupport.logIn("13900000007", "secret");

        // The controller is kept so recreate() can later rebuild MainActivity from its saved
        // state.
        ActivityController<?> controller = JobSupport.startApp();
        assertShown((MainActivity) controller.get(), R.id.activity_main_rb_home, HomeFragment.class);
        clickEachTab((MainActivity) controller.get());
        // A screen rebuilt from its saved state takes its tab fragments back by their tags, so no tab is doubled.
        controller.recreate();
        clickEachTab((MainActivity) controller.get());
    }

    /**
     * Clicks each tab in a fixed order that ends back on home, and after each click checks that
     * the matching fragment type is shown. tabs and fragments are parallel arrays, so any change
     * must keep them in step.
     */
    private static void clickEachTab(MainActivity main) {
        int[] tabs = {R.id.activity_main_rb_find, R.id.activity_main_rb_massage, R.id.activity_main_rb_user,
                R.id.activity_main_rb_home};
        Class<?>[] fragments = {FindFragment.class, MessageFragment.class, UserFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            assertShown(main, tabs[i], fragments[i]);
        }
    }

    /**
     * The shown tab's fragment is tagged with its button's id (MainPresenter finds them by these numbers) and is the
     * only one visible.
     */
    private static void assertShown(MainActivity main, int tab, Class<?> type) {
        // The tab button's id, written as a decimal string, is the fragment's tag.
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        assertNotNull(shown);
        assertTrue(type.isInstance(shown));
        // Only fragments whose tags are all digits count as tab fragments; untagged ones are
        // skipped. Each tab fragment must be visible exactly when it is the shown one.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().matches("\\d+")) {
                assertEquals(fragment == shown, fragment.isVisible());
            }
        }
    }
}
