/*
 * Drives sign-up end to end under Robolectric: phone and SMS code, password, labels, then the
 * profile with avatar, birthday and job, checking both the screens and what the backend and local
 * store then hold. It also holds the static helpers that AccountLogInTest imports: type, click,
 * waitForToast, smsCode and watchChat. SMS codes are read from the backend's console output:
 * startBackendLog tees System.out into backendLog and smsCode scans that buffer, so the capture
 * must be running before any code is requested. Several tests build a later screen directly from
 * its intent extras, to try its refusals without passing the earlier steps.
 */
package com.zenvavik.app.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.gg.collectionwidget.pickerview.lib.WheelView;
import com.google.gson.JsonObject;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.DateUtil;
import com.zenvavik.app.view.activity.JobListActivity;
import com.zenvavik.app.view.activity.MainActivity;
import com.zenvavik.app.view.activity.OrganizingDataActivity;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.view.activity.AdvertDetailActivity;
import com.zenvavik.app.view.activity.ChooseLabActivity;
import com.zenvavik.app.view.activity.RegLogActivity;
import com.zenvavik.app.view.activity.RegistSetPwdActivity;
import com.zenvavik.app.view.activity.TeamDetailJobsTest;
import com.zenvavik.app.view.activity.WelcomeActivity;
import com.zenvavik.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing up from the welcome guide: phone and SMS code, password, then the labels and the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {
    private static BackendServer server;
    /**
     * Holds every byte written to System.out since capture began and is never cleared, which is
     * why smsCode takes the last match; every write and read locks on it.
     */
    private static final ByteArrayOutputStream backendLog = new ByteArrayOutputStream();
    /**
     * Set once the tee is installed; wrapping System.out a second time would write each byte into
     * the buffer twice.
     */
    private static boolean logging;

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
        startBackendLog();
    }

    /** Keeps a copy of what the backend prints (its SMS codes) beside the console. */
    static void startBackendLog() {
        if (logging) {
            return;
        }
        logging = true;
        // The original console stream is kept so output still reaches the console.
        final PrintStream out = System.out;
        // Each byte goes to the console first, then into the buffer; the PrintStream flushes
        // automatically.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (backendLog) {
                    backendLog.write(b);
                }
            }
        }, true));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The last SMS code the backend's log shows for the number. */
    static String smsCode(String tel) {
        String log;
        synchronized (backendLog) {
            // The buffer is copied under the lock and scanned outside it, so writers wait only for
            // the copy.
            log = backendLog.toString();
        }
        // Group 1 is the digits after "SMS code for <tel> (<word>): "; for a log line "SMS code
        // for 13800800001 (x): 482913" the code is "482913". The number goes into the pattern
        // unquoted, which is harmless for plain digits.
        Matcher m = Pattern.compile("SMS code for " + tel + " \\(\\w+\\): (\\d+)").matcher(log);
        String code = null;
        // Keeps overwriting, so a code sent again wins; with no match the result stays null.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * Sets the text directly, with no key events; the cast throws if the id is not a TextView or
     * one of its subclasses.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        // Throws NullPointerException if the id is not in the screen's layout; the idle afterwards
        // runs the work the click posted before returning.
        screen.findViewById(id).performClick();
        JobSupport.idle();
    }

    @Test
    public void profileWithGalleryAvatarBirthdayAndJobIsUploadedAndMainOpens() throws Exception {
        // The media store provider must be in place for insertImage below to succeed.
        Robolectric.setupContentProvider(JobSupport.DeviceMediaStore.class, MediaStore.AUTHORITY);
        UserEntity user = JobSupport.signUp("13800800003", "abc123", null);
        ActivityController<OrganizingDataActivity> screen = openProfile(user);
        OrganizingDataActivity profile = screen.get();

        // avatar: the sheet's gallery item, the picked picture, then the crop's bitmap
        final ImageView icon = profile.findViewById(R.id.sdv_activity_org_data_icon);
        // The placeholder is kept so the wait below can tell when the avatar has changed.
        final Drawable placeholder = icon.getDrawable();
        click(profile, R.id.rl_activity_org_data_icon);
        // The sheet the icon row opens is the newest dialog; its decor view is searched for the
        // gallery item's text.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "从相册选择");
        // The picture goes into the media store first so the gallery result carries a real content
        // URI.
        Uri picked = Uri.parse(MediaStore.Images.Media.insertImage(profile.getContentResolver(),
                Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), null, null));
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Answering the pick must make the screen start a crop on that same URI.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // The cropped bitmap comes back in the "data" extra, which the screen is expected to show.
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitUntil(() -> icon.getDrawable() != placeholder);
        // Drops the started intents left over from the avatar steps so the later follow on the
        // profile finds the job list.
        shadowOf(profile).clearNextStartedActivities();

        type(profile, R.id.et_activity_org_data_username, "小画家");
        click(profile, R.id.rl_activity_org_data_times);
        ((WheelView) profile.findViewById(R.id.cw_pickerview_year)).setCurrentItem(1990 - 1900);
        click(profile, R.id.cw_pickerview_submit);
        String birthday = ((TextView) profile.findViewById(R.id.tv_activity_org_data_bri)).getText().toString();
        assertTrue(birthday.startsWith("1990-"));
        click(profile, R.id.rl_activity_org_data_job);
        JobListActivity jobs = (JobListActivity) follow(profile).get();
        final RecyclerView rows = jobs.findViewById(R.id.rv_activity_joblist);
        // At least three rows must be laid out before the third one, index 2, is tapped as the
        // job.
        waitUntil(() -> rows.getChildCount() > 2);
        rows.getChildAt(2).performClick();
        JobSupport.idle();
        TextView job = profile.findViewById(R.id.tv_activity_org_data_job);
        assertEquals("设计师", job.getText().toString());

        // Confirming must open the main screen and finish the profile; it is then torn down before
        // the backend is queried.
        click(profile, R.id.btn_activity_org_data_sure);
        assertTrue(follow(profile).get() instanceof MainActivity);
        assertTrue(profile.isFinishing());
        screen.pause().stop().destroy();
        JsonObject held = JobSupport.post("user/userInfoGet", "userId", "" + user.id).getAsJsonObject("data");
        assertEquals("小画家", held.get("nickName").getAsString());
        assertEquals("设计师", held.get("major").getAsString());
        // The backend holds the birthday as DateUtil.getTime of the shown text, compared as a
        // string.
        assertEquals(String.valueOf(DateUtil.getTime(birthday)), held.get("birthday").getAsString());
        // A non-empty avatar field shows the cropped picture was uploaded.
        assertTrue(held.get("avatar").getAsString().length() > 0);
        assertEquals(user.id, new UserModel().getUser().id);
        assertEquals("小画家", new UserModel().getUser().nickName);
    }

    @Test
    public void aCancelledCameraCropsNothingAndAnAvatarTheDeviceCannotStoreIsNotShown() throws Exception {
        // With this provider in place of the previous one, the photo taken later must leave the
        // placeholder on screen.
        Robolectric.setupContentProvider(TeamDetailJobsTest.FullMediaStore.class, MediaStore.AUTHORITY);
        ActivityController<OrganizingDataActivity> screen = openProfile(JobSupport.signUp("13800800007", "abc123", null));
        OrganizingDataActivity profile = screen.get();
        ImageView icon = profile.findViewById(R.id.sdv_activity_org_data_icon);
        Drawable placeholder = icon.getDrawable();

        click(profile, R.id.rl_activity_org_data_icon);
        // A cancelled camera must start no crop.
        TeamDetailJobsTest.cancelCamera(profile);
        assertNull(shadowOf(profile).getNextStartedActivity());

        click(profile, R.id.rl_activity_org_data_icon);
        TeamDetailJobsTest.pickPhoto(profile, "拍照");
        // assertSame demands the very same drawable instance, not merely an equal one.
        assertSame(placeholder, icon.getDrawable());
        screen.pause().stop().destroy();
    }

    /** The profile screen as the labels screen opens it for the user just signed up and logged in. */
    static ActivityController<OrganizingDataActivity> openProfile(UserEntity user) {
        // Saving the user first gives the profile screen a logged-in user, as right after sign-up.
        new UserModel().saveUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizingDataActivity.class);
        intent.putExtra("intent_tag_userinfo", user);
        // setup runs create, start and resume; the controller is returned so tests can tear the
        // screen down.
        return Robolectric.buildActivity(OrganizingDataActivity.class, intent).setup();
    }

    /**
     * Depth-first over the view tree, clicking every TextView whose text matches exactly; with no
     * match nothing happens and no error is raised.
     */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            JobSupport.idle();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Flags the chat stand-in's next log-in. */
    static boolean[] watchChat() {
        // A one-element array lets the anonymous listener set the flag and the test read it.
        final boolean[] connected = {false};
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                connected[0] = true;
                // The listener removes itself after its first connection so later tests'
                // connections leave this flag alone; disconnects are ignored.
                EMClient.getInstance().removeConnectionListener(this);
            }

            @Override
            public void onDisconnected(int error) {
            }
        });
        return connected;
    }

    /**
     * Same as openLogIn, but through the welcome screen's register button.
     */
    static RegLogActivity openRegister() throws Exception {
        WelcomeActivity welcome = (WelcomeActivity) JobSupport.startApp().get();
        click(welcome, R.id.btn_activity_welcome_rig);
        return (RegLogActivity) follow(welcome).get();
    }

    @Test
    public void registerWithPhoneCodeAndPasswordLogsInAndOpensLabels() throws Exception {
        final boolean[] chatConnected = watchChat();
        RegLogActivity regLog = openRegister();
        type(regLog, R.id.et_fragment_regist_phonenum, "13800800001");
        final TextView getCode = regLog.findViewById(R.id.tv_fragment_regist_verification);
        click(regLog, R.id.tv_fragment_regist_verification);
        // The button turning unclickable and showing a seconds countdown shows the code request
        // went out.
        waitUntil(() -> !getCode.isClickable());
        assertTrue(getCode.getText().toString().matches("\\d+s"));

        type(regLog, R.id.et_fragment_regist_code, smsCode("13800800001"));
        click(regLog, R.id.btn_fragment_regist_next);
        RegistSetPwdActivity setPwd = (RegistSetPwdActivity) follow(regLog).get();
        type(setPwd, R.id.et_activity_set_pwd_pwd, "abc123");
        click(setPwd, R.id.btn_activity_set_pwd_sure);
        ChooseLabActivity labs = (ChooseLabActivity) follow(setPwd).get();

        // Finishing the password step stores the new user locally with its phone number.
        assertEquals("13800800001", new UserModel().getUser().phoneNum);
        waitUntil(() -> chatConnected[0]);
        assertEquals(0, JobSupport.post("user/login", "tel", "13800800001", "password", "abc123")
                .get("error").getAsInt());
        // The labels screen stays open; the flow continues there.
        assertFalse(labs.isFinishing());
    }

    @Test
    public void registerRefusesEmptyOrKnownPhoneWrongCodeUntickedAgreementAndShortPassword() throws Exception {
        JobSupport.signUp("13800800004", "abc123", null);
        RegLogActivity regLog = openRegister();
        // With no number typed, the backend's missing-parameter message appears.
        click(regLog, R.id.tv_fragment_regist_verification);
        waitForToast("缺少参数: tel");
        type(regLog, R.id.et_fragment_regist_phonenum, "13800800004");
        click(regLog, R.id.tv_fragment_regist_verification);
        // A number already registered is refused before any code is sent.
        waitForToast("该手机号已注册");

        type(regLog, R.id.et_fragment_regist_phonenum, "13800800005");
        click(regLog, R.id.tv_fragment_regist_verification);
        waitUntil(() -> smsCode("13800800005") != null);
        // A leading zero makes the typed code wrong whatever the sent digits are.
        type(regLog, R.id.et_fragment_regist_code, "0" + smsCode("13800800005"));
        click(regLog, R.id.btn_fragment_regist_next);
        waitForToast("验证码错误");
        type(regLog, R.id.et_fragment_regist_code, smsCode("13800800005"));
        ((CheckBox) regLog.findViewById(R.id.cb_regist_agreement)).setChecked(false);
        click(regLog, R.id.btn_fragment_regist_next);
        waitForToast("请阅读并接受《蓝铅笔协议");
        // None of the refusals started the set-password screen.
        assertNull(shadowOf(regLog).getNextStartedActivity());

        // The set-password screen is built directly with the phone extra to try the password
        // rules.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistSetPwdActivity.class);
        RegistSetPwdActivity setPwd = Robolectric.buildActivity(RegistSetPwdActivity.class,
                intent.putExtra("params_phone_num", "13800800005")).setup().get();
        type(setPwd, R.id.et_activity_set_pwd_pwd, "12345");
        click(setPwd, R.id.btn_activity_set_pwd_sure);
        // The toast is read right after the click without waiting, and the backend then refuses
        // that password with error 1.
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        assertEquals(1, JobSupport.post("user/login", "tel", "13800800005", "password", "12345")
                .get("error").getAsInt());
    }

    static void waitForToast(String text) throws InterruptedException {
        // Resetting after the match stops a later wait from taking this old toast for a new one
        // with the same text.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        RegLogActivity regLog = openRegister();
        click(regLog, R.id.tv_regist_agreement);
        AdvertDetailActivity page = (AdvertDetailActivity) follow(regLog).get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.wv_activity_advert_detail)).getLastLoadedUrl();
        assertEquals(Constants.URL_REGIST_AGREEMENT, loaded);
    }

    @Test
    public void chosenLabelsAreStoredAndTheProfileOpens() throws Exception {
        // Built directly with the phone extra, skipping the code step; confirming the password
        // signs the user up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistSetPwdActivity.class);
        intent.putExtra("params_phone_num", "13800800002");
        RegistSetPwdActivity setPwd = Robolectric.buildActivity(RegistSetPwdActivity.class, intent).setup().get();
        type(setPwd, R.id.et_activity_set_pwd_pwd, "abc123");
        click(setPwd, R.id.btn_activity_set_pwd_sure);
        ChooseLabActivity labs = (ChooseLabActivity) follow(setPwd).get();
        final ListView list = labs.findViewById(R.id.choose_lab_listview);
        waitUntil(() -> list.getAdapter() != null);
        // The list must offer five labels.
        assertEquals(5, list.getAdapter().getCount());
        // every label starts ticked; with none left neither confirm nor back goes on
        shadowOf(list).populateItems();
        for (int i = 0; i < 5; i++) {
            shadowOf(list).performItemClick(i);
        }
        click(labs, R.id.btn_sure_labs);
        assertEquals("至少选择一个标签!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(labs, R.id.ib_choose_lab_back);
        assertEquals("至少选择一个标签!", ShadowToast.getTextOfLatestToast());
        assertFalse(labs.isFinishing());
        // Ticks indices 0, 2 and 4; the backend then holds their names joined by "|" in list
        // order.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(2);
        shadowOf(list).performItemClick(4);
        click(labs, R.id.btn_sure_labs);
        // follow yields the profile screen's controller, which is torn down at once; only the
        // stored labels are checked.
        follow(labs).pause().stop().destroy();
        // The user id comes from the local store, saved by the password step.
        long id = new UserModel().getUser().id;
        assertEquals("绘画|摄影|手工", JobSupport.post("user/userInfoGet", "userId", "" + id)
                .getAsJsonObject("data").get("labelId").getAsString());
    }
}
