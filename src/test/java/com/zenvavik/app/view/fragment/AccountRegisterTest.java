package com.zenvavik.app.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.utils.Constants;
import com.zenvavik.app.view.activity.AdvertDetailActivity;
import com.zenvavik.app.view.activity.ChooseLabActivity;
import com.zenvavik.app.view.activity.RegLogActivity;
import com.zenvavik.app.view.activity.RegistSetPwdActivity;
import com.zenvavik.app.view.activity.WelcomeActivity;
import com.zenvavik.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing up from the welcome guide: phone and SMS code, password, then the labels and the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {
    private static BackendServer server;
    private static final ByteArrayOutputStream backendLog = new ByteArrayOutputStream();

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
        final PrintStream out = System.out;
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
            log = backendLog.toString();
        }
        Matcher m = Pattern.compile("SMS code for " + tel + " \\(\\w+\\): (\\d+)").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        JobSupport.idle();
    }

    static RegLogActivity openRegister() throws Exception {
        WelcomeActivity welcome = (WelcomeActivity) JobSupport.startApp().get();
        click(welcome, R.id.btn_activity_welcome_rig);
        return (RegLogActivity) follow(welcome).get();
    }

    @Test
    public void registerWithPhoneCodeAndPasswordLogsInAndOpensLabels() throws Exception {
        final boolean[] chatConnected = {false};
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                chatConnected[0] = true;
            }

            @Override
            public void onDisconnected(int error) {
            }
        });
        RegLogActivity regLog = openRegister();
        type(regLog, R.id.et_fragment_regist_phonenum, "13800800001");
        final TextView getCode = regLog.findViewById(R.id.tv_fragment_regist_verification);
        click(regLog, R.id.tv_fragment_regist_verification);
        waitUntil(() -> !getCode.isClickable());
        assertTrue(getCode.getText().toString().matches("\\d+s"));

        type(regLog, R.id.et_fragment_regist_code, smsCode("13800800001"));
        click(regLog, R.id.btn_fragment_regist_next);
        RegistSetPwdActivity setPwd = (RegistSetPwdActivity) follow(regLog).get();
        type(setPwd, R.id.et_activity_set_pwd_pwd, "abc123");
        click(setPwd, R.id.btn_activity_set_pwd_sure);
        ChooseLabActivity labs = (ChooseLabActivity) follow(setPwd).get();

        assertEquals("13800800001", new UserModel().getUser().phoneNum);
        waitUntil(() -> chatConnected[0]);
        assertEquals(0, JobSupport.post("user/login", "tel", "13800800001", "password", "abc123")
                .get("error").getAsInt());
        assertFalse(labs.isFinishing());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() throws Exception {
        RegLogActivity regLog = openRegister();
        click(regLog, R.id.tv_regist_agreement);
        AdvertDetailActivity page = (AdvertDetailActivity) follow(regLog).get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.wv_activity_advert_detail)).getLastLoadedUrl();
        assertEquals(Uri.parse(Constants.URL_REGIST_AGREEMENT).getPath(), Uri.parse(loaded).getPath());
    }

    @Test
    public void chosenLabelsAreStoredAndTheProfileOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistSetPwdActivity.class);
        intent.putExtra("params_phone_num", "13800800002");
        RegistSetPwdActivity setPwd = Robolectric.buildActivity(RegistSetPwdActivity.class, intent).setup().get();
        type(setPwd, R.id.et_activity_set_pwd_pwd, "abc123");
        click(setPwd, R.id.btn_activity_set_pwd_sure);
        ChooseLabActivity labs = (ChooseLabActivity) follow(setPwd).get();
        final ListView list = labs.findViewById(R.id.choose_lab_listview);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        // every label starts ticked: untick the second and the fourth
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(1);
        shadowOf(list).performItemClick(3);
        click(labs, R.id.btn_sure_labs);
        follow(labs);
        long id = new UserModel().getUser().id;
        assertEquals("绘画|摄影|手工", JobSupport.post("user/userInfoGet", "userId", "" + id)
                .getAsJsonObject("data").get("labelId").getAsString());
    }
}
