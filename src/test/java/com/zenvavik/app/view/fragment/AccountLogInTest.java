/*
 * Drives the app's log-in flows end to end under Robolectric against a backend started once for
 * the class, by typing into and clicking the real screens and following each activity they start.
 * The helpers openLogIn and logIn, plus the typing, clicking, toast and SMS-code helpers taken
 * from AccountRegisterTest, give the tests a shared path: welcome screen, log-in screen, then
 * whatever screen the flow opens next. Most tests sign up a phone number of their own first, so
 * their accounts never meet. Results are checked in the UI, in the locally stored user, and by
 * posting to the backend directly.
 */
package com.zenvavik.app.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.view.activity.ChangePhoneNumActivity;
import com.zenvavik.app.view.activity.ChangePwdActivity;
import com.zenvavik.app.view.activity.MainActivity;
import com.zenvavik.app.view.activity.OldUserLogInActivity;
import com.zenvavik.app.view.activity.RegLogActivity;
import com.zenvavik.app.view.activity.WelcomeActivity;
import com.zenvavik.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.fragment.AccountRegisterTest.click;
import static com.zenvavik.app.view.fragment.AccountRegisterTest.smsCode;
import static com.zenvavik.app.view.fragment.AccountRegisterTest.type;
import static com.zenvavik.app.view.fragment.AccountRegisterTest.watchChat;
import static com.zenvavik.app.view.fragment.AccountRegisterTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in from the welcome guide, the forgotten password and the old account's page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLogInTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
        // smsCode only finds codes while the console capture runs; startBackendLog returns early
        // if it is already on, so both classes may call it.
        AccountRegisterTest.startBackendLog();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Starts the app afresh and casts its first screen to WelcomeActivity, which throws
     * ClassCastException if a stored user sends the app elsewhere; follow then yields the log-in
     * screen the button started.
     */
    static RegLogActivity openLogIn() throws Exception {
        WelcomeActivity welcome = (WelcomeActivity) JobSupport.startApp().get();
        click(welcome, R.id.btn_activity_welcome_login);
        return (RegLogActivity) follow(welcome).get();
    }

    /**
     * click idles the main looper, but the backend's answer can come later, so callers wait
     * afterwards with follow, waitUntil or waitForToast.
     */
    static void logIn(RegLogActivity regLog, String tel, String password) {
        type(regLog, R.id.et_fragment_login_phonenum, tel);
        type(regLog, R.id.et_fragment_login_pwd, password);
        click(regLog, R.id.btn_fragment_login);
    }

    @Test
    public void logInWithPhoneAndPasswordStoresUserLogsInChatAndOpensMain() throws Exception {
        // The listener goes in before the log-in so the chat connection the log-in triggers cannot
        // be missed.
        final boolean[] chatConnected = watchChat();
        long id = JobSupport.signUp("13800800011", "abc123", "十一").id;
        RegLogActivity regLog = openLogIn();
        logIn(regLog, "13800800011", "abc123");
        assertTrue(follow(regLog).get() instanceof MainActivity);
        // A fresh UserModel reads the locally stored user, so these two checks prove the log-in
        // saved the id and nickname the backend gave at sign-up.
        assertEquals(id, new UserModel().getUser().id);
        assertEquals("十一", new UserModel().getUser().nickName);
        // The chat connection may finish after the main screen opens, hence polling rather than
        // asserting.
        waitUntil(() -> chatConnected[0]);
    }

    @Test
    public void logInTravelsOverTls() throws Exception {
        JobSupport.signUp("13800800015", "abc123", null);
        RegLogActivity regLog = openLogIn();
        // Clearing after sign-up and screen setup leaves only the log-in's own requests in the
        // list.
        server.requests.clear();
        logIn(regLog, "13800800015", "abc123");
        // A stored user shows the log-in request has completed before its URL is looked for.
        waitUntil(() -> new UserModel().getUser() != null);
        // The whole request list is the failure message, so a miss shows which URLs were hit
        // instead.
        assertTrue(server.requests.toString(), server.requests.contains("https://api.app.example/v1/user/login"));
    }

    @Test
    public void logInRefusesWrongPasswordAndEmptyFieldsWithTheServersMessage() throws Exception {
        JobSupport.signUp("13800800012", "abc123", null);
        RegLogActivity regLog = openLogIn();
        // The password differs only in its last character; the backend's wrong-password text must
        // appear as a toast.
        logIn(regLog, "13800800012", "abc124");
        waitForToast("密码错误");
        // With both fields empty the phone is reported missing first; the next attempt fills the
        // phone so the password's message shows.
        logIn(regLog, "", "");
        waitForToast("缺少参数: tel");
        logIn(regLog, "13800800012", "");
        waitForToast("缺少参数: password");
        // None of the three attempts started a screen or stored a user.
        assertNull(shadowOf(regLog).getNextStartedActivity());
        assertNull(new UserModel().getUser());
    }

    @Test
    public void forgottenPasswordIsResetByCodeAndOnlyTheNewOneLogsIn() throws Exception {
        JobSupport.signUp("13800800013", "old123", null);
        RegLogActivity regLog = openLogIn();
        click(regLog, R.id.tv_fragment_pwd_forgot);
        // The forgotten-password link opens the phone-verification screen, which is then used to
        // prove ownership of the number.
        ChangePhoneNumActivity verify = (ChangePhoneNumActivity) follow(regLog).get();
        type(verify, R.id.et_activity_change_phone_num_input_num, "13800800013");
        click(verify, R.id.tv_activity_change_phone_num_get_code);
        // The code is only known once the backend has printed it, so the captured log is polled.
        waitUntil(() -> smsCode("13800800013") != null);
        type(verify, R.id.et_activity_change_phone_num_input_code, smsCode("13800800013"));
        click(verify, R.id.tv_title_jump_white);
        ChangePwdActivity setPwd = (ChangePwdActivity) follow(verify).get();
        type(setPwd, R.id.et_activity_change_pwd, "new123");
        type(setPwd, R.id.et_activity_confirm_pwd_again, "new123");
        click(setPwd, R.id.tv_title_jump_white);
        // The password screen finishing marks the reset as answered before the backend is queried.
        waitUntil(setPwd::isFinishing);

        // Checked straight against the backend: the new password logs in with error 0 and the old
        // one gets the wrong-password message.
        assertEquals(0, JobSupport.post("user/login", "tel", "13800800013", "password", "new123")
                .get("error").getAsInt());
        assertEquals("密码错误", JobSupport.post("user/login", "tel", "13800800013", "password", "old123")
                .get("msg").getAsString());
    }

    @Test
    public void forgottenPasswordRefusesMissingOrUnknownNumberWrongCodeAndUnmatchedPasswords() throws Exception {
        RegLogActivity regLog = openLogIn();
        click(regLog, R.id.tv_fragment_pwd_forgot);
        ChangePhoneNumActivity verify = (ChangePhoneNumActivity) follow(regLog).get();
        // Refusals are tried in turn: no number, an unregistered number, no code, then a code for
        // the still unregistered number.
        click(verify, R.id.tv_activity_change_phone_num_get_code);
        waitForToast("手机号码不能为空");
        type(verify, R.id.et_activity_change_phone_num_input_num, "13800800014");
        click(verify, R.id.tv_activity_change_phone_num_get_code);
        waitForToast("该手机号未注册");
        click(verify, R.id.tv_title_jump_white);
        waitForToast("验证码不能为空");
        type(verify, R.id.et_activity_change_phone_num_input_code, "123456");
        click(verify, R.id.tv_title_jump_white);
        waitForToast("该手机号未注册");
        // Registering only now lets the same open screen request a real code.
        long id = JobSupport.signUp("13800800014", "old123", null).id;
        click(verify, R.id.tv_activity_change_phone_num_get_code);
        waitUntil(() -> smsCode("13800800014") != null);
        // A leading zero makes a code that cannot equal the one sent, whatever its digits.
        type(verify, R.id.et_activity_change_phone_num_input_code, "0" + smsCode("13800800014"));
        click(verify, R.id.tv_title_jump_white);
        waitForToast("验证码错误");
        assertNull(shadowOf(verify).getNextStartedActivity());

        // The password screen is built directly with the user id as a string extra, so its checks
        // run without passing the code step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePwdActivity.class);
        ChangePwdActivity setPwd = Robolectric.buildActivity(ChangePwdActivity.class,
                intent.putExtra("intent_tag_uid", "" + id)).setup().get();
        click(setPwd, R.id.tv_title_jump_white);
        waitForToast("密码不能为空");
        type(setPwd, R.id.et_activity_change_pwd, "new123");
        click(setPwd, R.id.tv_title_jump_white);
        waitForToast("请二次确认密码");
        type(setPwd, R.id.et_activity_confirm_pwd_again, "new124");
        click(setPwd, R.id.tv_title_jump_white);
        waitForToast("输入密码不相同");
        // After every refusal the old password still logs in, so nothing was changed.
        assertEquals(0, JobSupport.post("user/login", "tel", "13800800014", "password", "old123")
                .get("error").getAsInt());
    }

    @Test
    public void oldAccountPageAskingForCaptureOpensLogInOnce() throws Exception {
        RegLogActivity regLog = openLogIn();
        click(regLog, R.id.old_user_log_in);
        OldUserLogInActivity old = (OldUserLogInActivity) follow(regLog).get();
        WebView page = old.findViewById(R.id.activity_old_user_log_in);
        // Opening the screen loads the site's page into its WebView.
        assertEquals("https://m.site.example/Users/regphone", shadowOf(page).getLastLoadedUrl());

        // The screen's WebViewClient is called directly with made-up requests instead of loading
        // real pages.
        WebViewClient client = shadowOf(page).getWebViewClient();
        // An ordinary stylesheet request must start nothing.
        client.shouldInterceptRequest(page, request("https://m.site.example/css/site.css"));
        assertNull(shadowOf(old).getNextStartedActivity());
        // The in-app capture URL is what makes the screen open the log-in screen.
        client.shouldInterceptRequest(page, request("inapp://capture"));
        RegLogActivity logIn = (RegLogActivity) follow(old).get();
        // The pager on the opened screen must show its second page, index 1.
        assertEquals(1, ((ViewPager) logIn.findViewById(R.id.vp_activity_reglog)).getCurrentItem());
        // Only one screen was started for the capture request.
        assertNull(shadowOf(old).getNextStartedActivity());
    }

    /** A page's request as the WebView hands it to its client. */
    private static WebResourceRequest request(final String url) {
        // Only the URL varies; the rest is fixed: not the main frame, no redirect, no gesture, GET
        // and no headers.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
