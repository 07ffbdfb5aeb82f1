/*
 * Tests the profile screen reached from the user tab and supplies shared helpers that other test
 * classes in this package import. The helpers start the app logged in on the user tab, follow to
 * the next screen, read and type text, click views and dialog items, drag a list and read backend
 * state. click, clickInDialog, drag and userTab end with idle, so the main looper has run the
 * action's effects before the next assertion. Tests sign users up on a backend started once for
 * the class and change a setting through the screens. They then check the profile, the user tab
 * and the backend record that stored returns.
 */
package com.zenvavik.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gg.collectionwidget.pickerview.lib.WheelView;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.FriendEntity;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile settings, opened from the user tab: each change reaches the backend and shows on the profile and the tab;
 * the phone number and password behind the password check; log out.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileSettingsTest {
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

    /** Starts the screen that the activity opened. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // The cast is unchecked: the type the caller assigns to decides T, and a different screen
        // fails with ClassCastException at that assignment.
        return (T) JobSupport.keep(JobSupport.follow(from));
    }

    /** The app started with the user logged in, on the user tab. */
    public static MainActivity userTab(String tel, String password) throws Exception {
        // Logging in comes before the app starts, so the app opens with the session already in
        // place.
        JobSupport.logIn(tel, password);
        MainActivity main = (MainActivity) JobSupport.keep(JobSupport.startApp());
        // Clicking the user tab's radio button selects the tab, and idle lets its fragment show.
        main.findViewById(R.id.activity_main_rb_user).performClick();
        idle();
        return main;
    }

    /**
     * Waits until the phone number shows, the sign that the profile has been filled in.
     */
    DataSetupActivity openProfile(MainActivity main) throws Exception {
        main.findViewById(R.id.rl_fragment_user_porfile).performClick();
        DataSetupActivity setup = next(main);
        waitUntil(() -> !text(setup, R.id.tv_activity_data_setup_mobile_phone).isEmpty());
        return setup;
    }

    public static String text(Activity screen, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not on the screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        // idle runs the click's queued work, so callers can assert straight after.
        screen.findViewById(id).performClick();
        idle();
    }

    /** Clicks the view showing the text in the latest dialog (an action sheet's item, a dialog's button). */
    public static void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Only the dialog shown last is searched, and getLatestDialog gives null if no dialog has
        // shown.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // so the filter below keeps exact matches only: 是 alone, and not a longer label that
        // contains it.
        dialog.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        // The first exact match is clicked; with none, get(0) throws IndexOutOfBoundsException.
        found.get(0).performClick();
        idle();
    }

    /**
     * Fetches the user's record as the backend holds it; any failure comes back as an
     * IllegalStateException with the cause attached, so callers need no throws clause.
     */
    static JsonObject stored(UserEntity user) {
        try {
            return post("user/userInfoGet", "userId", "" + user.id).getAsJsonObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger pulling the view down from its top. */
    public static void drag(View view) {
        // All events share the down time t, and each move's event time is t plus its y, so the 40
        // moves from y 30 to 1200 in 30-pixel steps span 1.2 seconds, and the finger lifts at t +
        // 1300 ms.
        long t = SystemClock.uptimeMillis();
        // x stays at 100, and the finger starts 10 pixels below the view's top.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        idle();
    }

    /** What the backend stand-in holds under the name (the SMS codes it sent, the suggestions it took). */
    public static Object held(BackendServer server, String name) throws Exception {
        // Reads the backend's private api field by reflection, then the named private field of
        // that object; a wrong name throws NoSuchFieldException.
        Field api = BackendServer.class.getDeclaredField("api");
        api.setAccessible(true);
        Object held = api.get(server);
        Field field = held.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(held);
    }

    @Test
    public void nicknameJobSexBirthdayAndAvatarChangeOnTheBackendTheProfileAndTheUserTab() throws Exception {
        UserEntity me = JobSupport.signUp("13801400011", "secret1", "小明");
        MainActivity main = userTab("13801400011", "secret1");
        DataSetupActivity setup = openProfile(main);
        assertEquals("小明", text(setup, R.id.tv_activity_data_setup_nickname));
        assertEquals("13801400011", text(setup, R.id.tv_activity_data_setup_mobile_phone));

        click(setup, R.id.rl_activity_data_setup_nickname);
        ChangeNicknameActivity nickname = next(setup);
        assertEquals("小明", text(nickname, R.id.et_activity_change_nickname));
        // A single space counts as empty and is refused with a toast, and the screen stays for a
        // second try.
        type(nickname, R.id.et_activity_change_nickname, " ");
        click(nickname, R.id.tv_title_jump_white);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(nickname, R.id.et_activity_change_nickname, "大明");
        click(nickname, R.id.tv_title_jump_white);
        waitUntil(nickname::isFinishing);
        // Saving updates three places: the profile row, the user tab's name and the backend's
        // nickName.
        assertEquals("大明", text(setup, R.id.tv_activity_data_setup_nickname));
        assertEquals("大明", text(main, R.id.tv_fragment_user_name));
        assertEquals("大明", stored(me).get("nickName").getAsString());

        click(setup, R.id.rl_activity_data_setup_gender);
        clickInDialog("女");
        waitUntil(() -> text(setup, R.id.tv_activity_data_setup_gender).equals("女"));
        // 女 is stored as sex 2.
        assertEquals(2, stored(me).get("sex").getAsInt());

        click(setup, R.id.rl_activity_data_setup_job_orientation);
        ChangeJobActivity job = next(setup);
        RecyclerView jobs = job.findViewById(R.id.rv_activity_change_job);
        waitUntil(() -> jobs.getChildCount() > 2);
        // With no job yet, saving asks for one first.
        click(job, R.id.tv_title_jump_white);
        assertEquals("请选择职业", ShadowToast.getTextOfLatestToast());
        // Child 2 of the job list is 设计师.
        jobs.getChildAt(2).performClick();
        click(job, R.id.tv_title_jump_white);
        waitUntil(job::isFinishing);
        assertEquals("设计师", text(setup, R.id.tv_activity_data_setup_job_orientation));
        // The tab's introduction joins sex and job, each followed by a tab character.
        assertEquals("女\t设计师\t", text(main, R.id.tv_fragment_user_introduce));
        assertEquals("设计师", stored(me).get("major").getAsString());

        click(setup, R.id.rl_activity_data_setup_age);
        ((WheelView) setup.findViewById(R.id.cw_pickerview_year)).setCurrentItem(1990 - 1900);
        ((WheelView) setup.findViewById(R.id.cw_pickerview_month)).setCurrentItem(7);
        ((WheelView) setup.findViewById(R.id.cw_pickerview_day)).setCurrentItem(0);
        // The wheels hold 90, 7 and 0; with years counted from 1900, months from 0 and days from
        // the first, that is 1 August 1990, and submitting shows it.
        click(setup, R.id.cw_pickerview_submit);
        Calendar birthday = Calendar.getInstance();
        // clear zeroes every field, so the expected value is local midnight of that day in
        // milliseconds, the form the backend stores.
        birthday.clear();
        birthday.set(1990, Calendar.AUGUST, 1);
        Calendar now = Calendar.getInstance();
        // Whole years of age: a run before August takes one year off the difference and a run from
        // August on keeps it, while the day of the month is not looked at; 狮子座 is the sign the
        // screen shows for the date.
        int age = now.get(Calendar.YEAR) - 1990 - (now.get(Calendar.MONTH) < Calendar.AUGUST ? 1 : 0);
        assertEquals(age + " 狮子座", text(setup, R.id.tv_activity_data_setup_age));
        waitUntil(() -> stored(me).get("birthday").getAsString().equals("" + birthday.getTimeInMillis()));
        // A day to come is refused.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(setup, R.id.rl_activity_data_setup_age);
        ((WheelView) setup.findViewById(R.id.cw_pickerview_year)).setCurrentItem(2100 - 1900);
        // Year index 200 is 2100, a date to come, so it is refused with a toast and the shown age
        // keeps its earlier value.
        click(setup, R.id.cw_pickerview_submit);
        assertEquals("请选择正确的日期", ShadowToast.getTextOfLatestToast());
        assertEquals(age + " 狮子座", text(setup, R.id.tv_activity_data_setup_age));

        click(setup, R.id.rl_activity_data_setup_head);
        clickInDialog("从相册选择");
        // The action sheet's gallery item starts ACTION_PICK for a result, which Robolectric
        // records instead of launching.
        ShadowActivity.IntentForResult pick = shadowOf(setup).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Feeding back a picked image makes the screen start a crop of that same uri.
        shadowOf(setup).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(setup).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        Bitmap cropped = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The crop returns its image as a Bitmap extra named data, and the upload that follows
        // gives the backend record an avatar field.
        shadowOf(setup).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitUntil(() -> stored(me).has("avatar"));
    }

    @Test
    public void aCancelledCameraCropsNothingAndAnAvatarTheDeviceCannotStoreIsNotUploaded() throws Exception {
        UserEntity me = JobSupport.signUp("13801400041", "secret1", "小紫");
        // Registers TeamDetailJobsTest.FullMediaStore as the provider for the media authority, so
        // media-store calls made by the screen reach it.
        Robolectric.setupContentProvider(TeamDetailJobsTest.FullMediaStore.class, "media");
        DataSetupActivity setup = openProfile(userTab("13801400041", "secret1"));

        click(setup, R.id.rl_activity_data_setup_head);
        // A camera cancelled before any picture is taken must start no crop or other screen.
        TeamDetailJobsTest.cancelCamera(setup);
        assertNull(shadowOf(setup).getNextStartedActivity());

        click(setup, R.id.rl_activity_data_setup_head);
        // A photo taken through the 拍照 item goes through FullMediaStore, and after settling the
        // backend record still has no avatar.
        TeamDetailJobsTest.pickPhoto(setup, "拍照");
        JobSupport.settle();
        assertFalse(stored(me).has("avatar"));
    }

    @Test
    public void phoneNumberAndPasswordChangeBehindThePasswordCheck() throws Exception {
        // A second account owns 13801400022, the number the change is tried with first.
        JobSupport.signUp("13801400021", "secret1", "小红");
        JobSupport.signUp("13801400022", "secret2", "小绿");
        MainActivity main = userTab("13801400021", "secret1");
        DataSetupActivity setup = openProfile(main);

        click(setup, R.id.rl_activity_data_setup_mobile_phone);
        // Both the phone change and the password change first ask for a yes, then for the current
        // password.
        clickInDialog("是");
        CheckUserPwdActivity check = next(setup);
        type(check, R.id.et_activity_check_pwd, "wrong");
        click(check, R.id.tv_title_jump_white);
        // The refusal toast arrives only after the check completes, hence the wait rather than a
        // direct assertion.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(check, R.id.et_activity_check_pwd, "secret1");
        click(check, R.id.tv_title_jump_white);
        ChangePhoneNumActivity phone = next(check);
        // The check screen closes as the phone screen opens, so going back does not return to it.
        assertTrue(check.isFinishing());
        // A number bound to another account is refused with its dialog.
        type(phone, R.id.et_activity_change_phone_num_input_num, "13801400022");
        click(phone, R.id.tv_activity_change_phone_num_get_code);
        // Polls until a dialog exists whose yes button reads 换个手机号吧; getLatestDialog is null
        // before any dialog shows.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.btn_view_alertdialog_yes)).getText().toString().equals("换个手机号吧"));
        clickInDialog("换个手机号吧");
        type(phone, R.id.et_activity_change_phone_num_input_num, "13801400023");
        click(phone, R.id.tv_activity_change_phone_num_get_code);
        // The code request has succeeded once the button shows a countdown ending in s.
        waitUntil(() -> text(phone, R.id.tv_activity_change_phone_num_get_code).endsWith("s"));
        // The code as the phone receives it.
        Object code = ((Map<?, ?>) held(server, "smsCodes")).get("13801400023");
        type(phone, R.id.et_activity_change_phone_num_input_code, code.toString());
        click(phone, R.id.tv_title_jump_white);
        waitUntil(phone::isFinishing);
        assertEquals("13801400023", text(setup, R.id.tv_activity_data_setup_mobile_phone));
        // An error of 0 from login means success: the new number works with the unchanged
        // password.
        assertEquals(0, post("user/login", "tel", "13801400023", "password", "secret1").get("error").getAsInt());

        click(setup, R.id.rl_activity_data_setup_job_change_password);
        clickInDialog("是");
        check = next(setup);
        type(check, R.id.et_activity_check_pwd, "secret1");
        click(check, R.id.tv_title_jump_white);
        ChangePwdActivity password = next(check);
        type(password, R.id.et_activity_change_pwd, "secret9");
        type(password, R.id.et_activity_confirm_pwd_again, "secret8");
        click(password, R.id.tv_title_jump_white);
        // Differing entries are refused with a toast and the screen stays.
        assertEquals("输入密码不相同", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_activity_confirm_pwd_again, "secret9");
        click(password, R.id.tv_title_jump_white);
        waitUntil(password::isFinishing);
        // The new password logs in on the new number.
        assertEquals(0, post("user/login", "tel", "13801400023", "password", "secret9").get("error").getAsInt());
    }

    @Test
    public void logOutClearsTheSessionOpensLogInAndClosesTheOtherScreens() throws Exception {
        JobSupport.signUp("13801400031", "secret1", "小蓝");
        MainActivity main = userTab("13801400031", "secret1");
        FriendEntity friend = new FriendEntity();
        // A locally stored friend lets the test see logout clear local data as well as the user.
        friend.uid = "99";
        friend.chatID = "zenvavik_easemob99";
        new UserModel().saveFriend2Native(friend);
        DataSetupActivity setup = openProfile(main);

        click(setup, R.id.rl_log_out);
        // Cancelling keeps the logged-in user and the friend.
        clickInDialog("取消");
        assertNotNull(new UserModel().getUser());
        assertTrue(new UserModel().isExist("99"));
        click(setup, R.id.rl_log_out);
        clickInDialog("确认");
        // Confirming starts the log-in screen, removes the user and the friend from local storage,
        // and finishes both the main and the profile screens.
        Intent logIn = shadowOf(setup).getNextStartedActivity();
        assertEquals(RegLogActivity.class.getName(), logIn.getComponent().getClassName());
        assertNull(new UserModel().getUser());
        assertFalse(new UserModel().isExist("99"));
        assertTrue(main.isFinishing());
        assertTrue(setup.isFinishing());
    }
}
