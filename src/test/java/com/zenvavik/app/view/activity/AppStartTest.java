package com.zenvavik.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.view.fragment.FindFragment;
import com.zenvavik.app.view.fragment.HomeFragment;
import com.zenvavik.app.view.fragment.MessageFragment;
import com.zenvavik.app.view.fragment.UserFragment;
import com.zenvavik.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as the launcher does it: StartActivity's splash opens the welcome guide without a stored user, and
 * the main screen with one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void withoutStoredUserTheGuideShowsAndItsButtonsOpenRegisterOrLogIn() throws Exception {
        WelcomeActivity welcome = (WelcomeActivity) follow(Robolectric.buildActivity(StartActivity.class).setup().get()).get();
        ViewPager guide = welcome.findViewById(R.id.vp_activity_welcome);
        assertEquals(3, guide.getAdapter().getCount());
        guide.setCurrentItem(2);
        idle();
        assertEquals(2, guide.getCurrentItem());

        welcome.findViewById(R.id.btn_activity_welcome_rig).performClick();
        RegLogActivity register = (RegLogActivity) follow(welcome).get();
        assertEquals(0, ((ViewPager) register.findViewById(R.id.vp_activity_reglog)).getCurrentItem());

        welcome.findViewById(R.id.btn_activity_welcome_login).performClick();
        RegLogActivity logIn = (RegLogActivity) follow(welcome).get();
        assertEquals(1, ((ViewPager) logIn.findViewById(R.id.vp_activity_reglog)).getCurrentItem());
    }

    @Test
    public void withStoredUserTheMainScreenShowsHomeAndEachTabOpens() throws Exception {
        UserEntity user = new UserEntity();
        user.id = 7;
        user.chatId = "zenvavik_easemob7";
        user.chatPwd = "secret";
        new UserModel().saveUser(user);

        ActivityController<?> controller = follow(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertShown((MainActivity) controller.get(), R.id.activity_main_rb_home, HomeFragment.class);
        clickEachTab((MainActivity) controller.get());
        // A screen rebuilt from its saved state takes its tab fragments back by their tags, so no tab is doubled.
        controller.recreate();
        clickEachTab((MainActivity) controller.get());
    }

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
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        assertNotNull(shown);
        assertTrue(type.isInstance(shown));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().matches("\\d+")) {
                assertEquals(fragment == shown, fragment.isVisible());
            }
        }
    }

    /**
     * Waits for the activity to start the next screen (the splash does so from its own thread) and starts it.
     */
    static ActivityController<? extends Activity> follow(Activity from) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) == null) {
            assertFalse("no screen started", System.currentTimeMillis() > end);
            Thread.sleep(20);
            idle();
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
