package com.zenvavik.app.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.view.fragment.NewFragment;
import com.zenvavik.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing from AddWorkActivity: a work from the main screen's add button (photos from the picker and the camera,
 * a label title and custom labels, a place, title and description), a topic from a team's page, the place screen,
 * and looking at and removing picked photos.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishWorkTest {
    private static BackendServer server;
    /** The screens a test opened, destroyed after it as the system would. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private UserEntity user;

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
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        idle();
    }

    @Test
    public void publishedWorkShowsInTheHomeFeedAndItsDetailShowsTheUploadedImages() throws Exception {
        gallery(2);
        AddWorkActivity add = openAddWork("13801000001");

        // The label window opens on entry: a label title, then a custom label typed into the label row.
        pickLabel(add, "摄影");
        assertEquals("摄影", text(add, R.id.tv_activity_addwork_lab));
        typeLabel(add, "水彩");
        // Two photos from the gallery, one from the camera.
        addPhotos(add, "从相册选择", 2);
        addPhotos(add, "拍照", 3);
        // A place near the location stand-in's position.
        add.findViewById(R.id.rl_add_work_location).performClick();
        SelectLocationActivity places = (SelectLocationActivity) follow(add, false);
        waitForRow(places.findViewById(R.id.rv_activity_selectlocation_location), "北京市 故宫博物院").performClick();
        idle();
        assertTrue(places.isFinishing());
        assertEquals("北京市 故宫博物院", text(add, R.id.btn_activity_addwork_choose_location));

        ((TextView) add.findViewById(R.id.et_activity_addwork_title)).setText("春日");
        ((TextView) add.findViewById(R.id.et_activity_addwork_describe)).setText("窗外的花");
        add.findViewById(R.id.tv_activity_addwork_publish).performClick();
        waitUntil(add::isFinishing);

        JsonObject work = JobSupport.post("work/workListByUidGet", "userId", "" + user.id).getAsJsonObject("data")
                .getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("春日", work.get("title").getAsString());
        assertEquals("摄影|水彩", work.get("labelId").getAsString());
        assertEquals("北京市 故宫博物院", work.get("locationCh").getAsString());
        assertEquals("116.404,39.915", work.get("locationJw").getAsString());

        // The home tab's newest page refreshes with the work; its detail shows the three images as served back.
        MainActivity main = (MainActivity) screens.get(0).get();
        waitForRow(newestPage(main), "春日").performClick();
        WorkDetailActivity detail = (WorkDetailActivity) follow(main, false);
        waitUntil(() -> detail.photos.size() == 3);
        assertEquals("窗外的花", JobSupport.post("work/workDetailGet", "workId", work.get("workId").getAsString())
                .getAsJsonObject("data").get("content").getAsString());
        LinearLayout images = detail.findViewById(R.id.ll_header_work_detail_imgs);
        int[] widths = {40, 40, 320};
        for (int i = 0; i < 3; i++) {
            assertTrue(detail.photos.get(i).getPhotoPath().startsWith("http://files.app.example/files/"));
            ImageView image = (ImageView) images.getChildAt(i);
            waitUntil(() -> image.getDrawable() instanceof TransitionDrawable);
            assertEquals(widths[i], ((TransitionDrawable) image.getDrawable()).getDrawable(1).getIntrinsicWidth());
        }
    }

    /** Puts n small image files into the picker's pictures folder. */
    private static void gallery(int n) throws Exception {
        File dir = Files.createTempDirectory("gallery").toFile();
        System.setProperty("zenvavik.gallery.dir", dir.getPath());
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i % 2 == 0 ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** A user signed up and logged in, the app started, and the main screen's add button tapped. */
    private AddWorkActivity openAddWork(String tel) throws Exception {
        user = JobSupport.signUp(tel, "secret", "画师" + tel.substring(7));
        JobSupport.logIn(tel, "secret");
        screens.add(JobSupport.startApp());
        Activity main = screens.get(0).get();
        main.findViewById(R.id.activity_main_btn_add).performClick();
        return (AddWorkActivity) follow(main, false);
    }

    /** Starts the screen that the activity started, its Intent first through a Parcel as on a device if asked. */
    private Activity follow(Activity from, boolean parcel) throws Exception {
        ActivityController<? extends Activity> screen;
        if (parcel) {
            Intent next = shadowOf(from).getNextStartedActivity();
            Parcel p = Parcel.obtain();
            next.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            p.recycle();
            screen = Robolectric.buildActivity(Class.forName(copy.getComponent().getClassName()).asSubclass(Activity.class), copy).setup();
            idle();
        } else {
            screen = JobSupport.follow(from);
        }
        screens.add(screen);
        return screen.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void pickLabel(AddWorkActivity add, String name) {
        RadioGroup group = add.window.getContentView().findViewById(R.id.rg_activity_addwork);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(name)) {
                button.performClick();
            }
        }
        idle();
    }

    private static void typeLabel(AddWorkActivity add, String text) {
        add.etLab.setText(text);
        add.etLab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Taps the grid's add cell and the given entry of the sheet that opens; the grid then holds that many photos. */
    private static void addPhotos(AddWorkActivity add, String entry, int photos) throws Exception {
        RecyclerView grid = add.findViewById(R.id.rv_activity_addwork_choose_ptotos);
        grid.getChildAt(grid.getAdapter().getItemCount() - 1).performClick();
        idle();
        clickText(ShadowDialog.getLatestDialog(), entry);
        waitUntil(() -> grid.getAdapter().getItemCount() == photos + 1);
    }

    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /** The home tab's newest-works page. */
    private static View newestPage(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof NewFragment) {
                    return page.getView();
                }
            }
        }
        throw new AssertionError("no newest page");
    }

    /** Waits for a list row showing the text and gives back the row. */
    private static View waitForRow(View list, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        waitUntil(() -> {
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
