/*
 * Drives AddWorkActivity through the running app against a backend shared by the class, then
 * checks what the backend stored and what other screens show. Each test puts images in the
 * picker's folder with gallery and opens the form with openAddWork, or through a team page for
 * topics. It then fills the form with helpers that click views, answer dialogs and wait for
 * results that arrive later. Screens opened on the way are handed to JobSupport.keep, and
 * closeScreens runs after each test. follow can send an Intent through a Parcel, so extras must
 * survive the serialization a device applies.
 */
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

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
import java.util.Arrays;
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
    /**
     * Started once before any test and stopped after all of them, so accounts made in one test
     * remain for the others; each test signs up with its own phone number.
     */
    private static BackendServer server;
    /** The main screen a test started. */
    private MainActivity mainScreen;
    /**
     * Set by openAddWork or by the topic test; its id is what the backend query for the user's
     * works uses.
     */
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
        JobSupport.closeScreens();
        idle();
        // The property points the picker at the folder gallery created; clearing it keeps a later
        // test from seeing these images.
        System.clearProperty("zenvavik.gallery.dir");
    }

    @Test
    public void publishedWorkShowsInTheHomeFeedAndItsDetailShowsTheUploadedImages() throws Exception {
        // Two images in the folder for the two gallery picks below.
        gallery(2);
        AddWorkActivity add = openAddWork("13801000001");

        // The label window opens on entry: a label title, then a custom label typed into the label row.
        pickLabel(add, "摄影");
        assertEquals("摄影", text(add, R.id.tv_activity_addwork_lab));
        typeLabel(add, "水彩");
        // Two photos from the gallery, one from the camera.
        addPhotos(add, "从相册选择", 2);
        // addPhotos waits for a total count, not an increment, so 3 here means the two gallery
        // photos plus one from the camera.
        addPhotos(add, "拍照", 3);
        // A place near the location stand-in's position.
        add.findViewById(R.id.rl_add_work_location).performClick();
        // Followed without the Parcel round trip.
        SelectLocationActivity places = (SelectLocationActivity) follow(add, false);
        waitForRow(places.findViewById(R.id.rv_activity_selectlocation_location), "北京市 故宫博物院").performClick();
        idle();
        // Choosing a row finishes the place screen and writes the row's text into the form's
        // location button.
        assertTrue(places.isFinishing());
        assertEquals("北京市 故宫博物院", text(add, R.id.btn_activity_addwork_choose_location));

        ((TextView) add.findViewById(R.id.et_activity_addwork_title)).setText("春日");
        ((TextView) add.findViewById(R.id.et_activity_addwork_describe)).setText("窗外的花");
        add.findViewById(R.id.tv_activity_addwork_publish).performClick();
        // The backend is queried only after the form finishes, the point at which the test expects
        // the work to be stored.
        waitUntil(add::isFinishing);

        // rows.get(0) is this user's only work, since the account was made by this test.
        JsonObject work = JobSupport.post("work/workListByUidGet", "userId", "" + user.id).getAsJsonObject("data")
                .getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("春日", work.get("title").getAsString());
        // Labels are stored as one string joined by '|', with the chosen label title first and
        // then the custom label.
        assertEquals("摄影|水彩", work.get("labelId").getAsString());
        assertEquals("北京市 故宫博物院", work.get("locationCh").getAsString());
        assertEquals("116.404,39.915", work.get("locationJw").getAsString());

        // The home tab turns to its newest page, which refreshes with the work; its detail shows the three images as
        // served back.
        MainActivity main = mainScreen;
        // After publishing, the home pager is expected to stand on page 1, its newest page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_fragment_home)).getCurrentItem());
        waitForRow(newestPage(main), "春日").performClick();
        WorkDetailActivity detail = (WorkDetailActivity) follow(main, false);
        // The detail loads the work later; three photos means every uploaded image came back.
        waitUntil(() -> detail.photos.size() == 3);
        assertEquals("窗外的花", JobSupport.post("work/workDetailGet", "workId", work.get("workId").getAsString())
                .getAsJsonObject("data").get("content").getAsString());
        LinearLayout images = detail.llImgs;
        for (int i = 0; i < 3; i++) {
            // Each path is a served URL rather than a local file, which shows that the images were
            // uploaded.
            assertTrue(detail.photos.get(i).getPhotoPath().startsWith("https://files.app.example/files/"));
            ImageView image = (ImageView) images.getChildAt(i);
            // A TransitionDrawable appears once the loader has set the picture; layer 1 is the
            // loaded image, so a positive width shows a bitmap was decoded.
            waitUntil(() -> image.getDrawable() instanceof TransitionDrawable);
            assertTrue(((TransitionDrawable) image.getDrawable()).getDrawable(1).getIntrinsicWidth() > 0);
        }
    }

    @Test
    public void publishChecksLabelTitleDescriptionAndPhotosInTurnAndLabelsAndPhotosKeepTheirLimits() throws Exception {
        // Ten images, one more than the nine a gallery pick may give, so the limit and not the
        // folder is what stops the count.
        gallery(10);
        AddWorkActivity add = openAddWork("13801000005");
        TextView title = add.findViewById(R.id.et_activity_addwork_title);
        TextView describe = add.findViewById(R.id.et_activity_addwork_describe);
        // Each publishSays expects the message for the first missing field, so the fields are
        // filled one at a time in the order the form checks them.
        publishSays(add, "标签不能为空");
        pickLabel(add, "绘画");
        publishSays(add, "标题不能为空");
        // A title under two characters is cleared when the field loses focus.
        title.requestFocus();
        title.setText("春");
        describe.requestFocus();
        // Moving focus to the description is what triggers the length check on the title.
        assertEquals("标题至少2个字符", ShadowToast.getTextOfLatestToast());
        assertEquals("", title.getText().toString());
        title.setText("春天");
        publishSays(add, "描述不能为空");
        describe.setText("花开");
        publishSays(add, "作品照片不能为空");

        // Custom labels: at least two characters, not an official label, no repeats, at most three; a tap removes one.
        String[][] labelAndMessage = {{"水", "标签至少2个字符"}, {"摄影", "标签已存在,请直接选择哦"}, {"水彩", null},
                {"素描", null}, {"水彩", "标签名不能重复"}, {"油画", null}, {"版画", "最多自定义3个标签"}};
        // ShadowToast is reset before each entry so that an expected null really means no toast
        // was shown for that label, not an earlier one left over.
        for (String[] each : labelAndMessage) {
            ShadowToast.reset();
            typeLabel(add, each[0]);
            // The label is the assertion's message, naming the entry that failed.
            assertEquals(each[0], each[1], ShadowToast.getTextOfLatestToast());
        }
        // The input field is empty after the last, refused entry.
        assertEquals("", add.etLab.getText().toString());
        ViewGroup labels = add.findViewById(R.id.rfv_activity_addwork_lab);
        // Four children with 素描 at index 2, so one view comes before the custom labels 水彩, 素描 and
        // 油画.
        assertEquals(4, labels.getChildCount());
        assertEquals("素描", ((TextView) labels.getChildAt(2)).getText().toString());
        labels.getChildAt(2).performClick();
        idle();
        confirm("确定要删除吗");
        assertEquals(3, labels.getChildCount());
        // Removing one label freed a custom slot, so 版画, refused earlier at the limit of three, is
        // now accepted.
        typeLabel(add, "版画");
        assertEquals(4, labels.getChildCount());

        // The gallery gives at most nine photos; a full grid refuses more; a long press asks and removes one.
        addPhotos(add, "从相册选择", 9);
        RecyclerView grid = add.findViewById(R.id.rv_activity_addwork_choose_ptotos);
        // With nine photos, child 9 is the add cell; the grid still shows it but refuses a tenth
        // photo.
        grid.getChildAt(9).performClick();
        idle();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(0).performLongClick();
        idle();
        confirm("确定要删除吗?");
        // Nine items after removing one of nine photos: eight photos plus the add cell.
        assertEquals(9, grid.getAdapter().getItemCount());
        // The camera brings the grid back to nine photos, so the sheet still opens while eight are
        // held.
        addPhotos(add, "拍照", 9);
    }

    @Test
    public void topicPublishedFromATeamPageShowsInTheTeamsTopicList() throws Exception {
        gallery(1);
        user = JobSupport.signUp("13801000003", "secret", "组长");
        JobSupport.logIn("13801000003", "secret");
        // The team is created with a direct backend post before the app starts, so the team list
        // already holds it.
        String groupId = JobSupport.post("group/groupAdd", "userId", "" + user.id, "title", "水彩小组", "des", "画水彩",
                "labelId", "绘画").getAsJsonObject("data").get("groupId").getAsString();
        MainActivity main = (MainActivity) JobSupport.keep(JobSupport.startApp());
        main.findViewById(R.id.activity_main_rb_find).performClick();
        // The find tab's content appears after the click, so the team list row may not exist yet.
        waitUntil(() -> main.findViewById(R.id.rl_team_list) != null);
        main.findViewById(R.id.rl_team_list).performClick();
        MyTeamActivity teams = (MyTeamActivity) follow(main, false);
        waitForRow(teams.getWindow().getDecorView(), "水彩小组").performClick();
        TeamDetailActivity team = (TeamDetailActivity) follow(teams, false);
        View release = team.findViewById(R.id.ib_topic_release);
        waitUntil(() -> release.getVisibility() == View.VISIBLE);
        release.performClick();
        AddWorkActivity add = (AddWorkActivity) follow(team, false);
        // Opened from a team, the form shows its topic heading and hides the label row, and its
        // checks use the topic messages.
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_activity_addtopic).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.rl_activity_addwork_lab).getVisibility());

        // A topic needs a title, a description and a photo, checked in that order.
        publishSays(add, "话题标题不能为空");
        ((TextView) add.findViewById(R.id.et_activity_addwork_title)).setText("湖边写生");
        publishSays(add, "话题描述不能为空");
        ((TextView) add.findViewById(R.id.et_activity_addwork_describe)).setText("周末一起去");
        publishSays(add, "话题照片不能为空");
        addPhotos(add, "从相册选择", 1);
        add.findViewById(R.id.tv_activity_addwork_publish).performClick();
        waitUntil(add::isFinishing);

        JsonObject topic = JobSupport.post("group/groupTopicListGetAll", "groupId", groupId).getAsJsonObject("data")
                .getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("湖边写生", topic.get("title").getAsString());
        assertEquals("周末一起去", topic.get("content").getAsString());
        assertEquals(1, topic.getAsJsonArray("imgList").size());
        // After publishing a topic, the form starts the topic detail with the new topic's id as
        // the "topicId" extra.
        Intent detail = shadowOf(add).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(topic.get("topicId").getAsString(), detail.getStringExtra("topicId"));
        // The team page, still open beneath, refreshes its topic list to show the new topic.
        waitForRow(team.findViewById(R.id.xrv_team_detail), "湖边写生");
    }

    @Test
    public void placeScreenListsNoPlaceAndThePlacesNearbyAndSaysSoWhenThereAreNone() throws Exception {
        // The rows asserted below show each name from the ';'-separated list prefixed by this
        // city.
        System.setProperty("zenvavik.location.city", "杭州市");
        System.setProperty("zenvavik.location.pois", "西湖;断桥");
        try {
            AddWorkActivity add = openAddWork("13801000004");
            RecyclerView list = openPlaces(add);
            waitForRow(list, "断桥");
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_holder_select_location)).getText().toString());
            }
            // The no-place row comes first, then one row per place in the form "city name".
            assertEquals(Arrays.asList("不选择定位地址", "杭州市 西湖", "杭州市 断桥"), rows);
            waitForRow(list, "断桥").performClick();
            idle();
            assertEquals("杭州市 断桥", text(add, R.id.btn_activity_addwork_choose_location));
            // "No place" puts the prompt back.
            waitForRow(openPlaces(add), "不选择定位地址").performClick();
            idle();
            assertEquals("选择位置", text(add, R.id.btn_activity_addwork_choose_location));

            // With an empty place list, the screen shows a failure toast and sets no adapter.
            System.setProperty("zenvavik.location.pois", "");
            RecyclerView none = openPlaces(add);
            assertEquals("获取位置信息失败!", ShadowToast.getTextOfLatestToast());
            assertEquals(null, none.getAdapter());
        } finally {
            System.clearProperty("zenvavik.location.city");
            System.clearProperty("zenvavik.location.pois");
        }
    }

    /** Opens the place screen from the work form and lets the location stand-in answer. */
    private RecyclerView openPlaces(AddWorkActivity add) throws Exception {
        add.findViewById(R.id.rl_add_work_location).performClick();
        Activity places = follow(add, false);
        // idle after follow lets the place lookup answer before the list is read.
        idle();
        return places.findViewById(R.id.rv_activity_selectlocation_location);
    }

    /** Checks the question of the dialog shown and answers yes. */
    private static void confirm(String question) {
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's layout is the same for every confirmation; only the question differs, with
        // or without a trailing '?'.
        assertEquals(question, ((TextView) ask.findViewById(R.id.tv_view_alertdialog_msg)).getText().toString());
        ask.findViewById(R.id.btn_view_alertdialog_yes).performClick();
        idle();
    }

    private static void publishSays(AddWorkActivity add, String message) {
        add.findViewById(R.id.tv_activity_addwork_publish).performClick();
        idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A refused publish must leave the form open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void aPickedPhotoOpensInTheBrowserAndDeletingItThereShrinksTheGrid() throws Exception {
        gallery(3);
        AddWorkActivity add = openAddWork("13801000002");
        addPhotos(add, "从相册选择", 3);
        RecyclerView grid = add.findViewById(R.id.rv_activity_addwork_choose_ptotos);
        // Clicking the second photo opens the browser at index 1, as the pager check below shows.
        grid.getChildAt(1).performClick();
        // Sent through a Parcel, so the photo list in the extras must survive serialization as on
        // a device.
        BrowsePhotoActivity browse = (BrowsePhotoActivity) follow(add, true);
        ViewPager pager = browse.findViewById(R.id.vp_activity_browsephoto);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The paths from the browser's extra, in the order picked, for comparing after the
        // deletion.
        List<String> picked = paths(browse);
        // Moves to the third photo so that it is the one deleted.
        pager.setCurrentItem(2);
        idle();

        browse.findViewById(R.id.btn_activity_browsephoto_delete).performClick();
        idle();
        confirm("确认要删除吗?");
        assertEquals(2, pager.getAdapter().getCount());
        // The grid still counts three items: two photos plus the add cell.
        assertEquals(3, grid.getAdapter().getItemCount());

        // Back in the grid, the photos left are the first two picks.
        browse.findViewById(R.id.ib_activity_browsephoto_back).performClick();
        idle();
        assertTrue(browse.isFinishing());
        grid.getChildAt(1).performClick();
        BrowsePhotoActivity again = (BrowsePhotoActivity) follow(add, true);
        // The third pick is gone and the first two keep their order.
        assertEquals(picked.subList(0, 2), paths(again));
    }

    private static List<String> paths(BrowsePhotoActivity browse) {
        List<String> paths = new ArrayList<>();
        // The extra holds a serializable list of PhotoInfo, and each entry's path is collected in
        // order.
        for (Object photo : (List<?>) browse.getIntent().getSerializableExtra("intent_all_photo")) {
            paths.add(((PhotoInfo) photo).getPhotoPath());
        }
        return paths;
    }

    /** Puts n small image files into the picker's pictures folder. */
    private static void gallery(int n) throws Exception {
        // A new temporary folder on each call, so image counts never mix between tests.
        File dir = Files.createTempDirectory("gallery").toFile();
        System.setProperty("zenvavik.gallery.dir", dir.getPath());
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Colours alternate red and blue by index, so neighbouring images differ.
            bitmap.eraseColor(i % 2 == 0 ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                // PNG is lossless and ignores the quality argument; compress still requires one.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** A user signed up and logged in, the app started, and the main screen's add button tapped. */
    private AddWorkActivity openAddWork(String tel) throws Exception {
        // The nickname ends with the phone number's characters from index 7 on, so each test user
        // gets a distinct name.
        user = JobSupport.signUp(tel, "secret", "画师" + tel.substring(7));
        JobSupport.logIn(tel, "secret");
        // Held in mainScreen because the first test returns to the main screen after the form
        // closes.
        mainScreen = (MainActivity) JobSupport.keep(JobSupport.startApp());
        mainScreen.findViewById(R.id.activity_main_btn_add).performClick();
        return (AddWorkActivity) follow(mainScreen, false);
    }

    /** Starts the screen that the activity started, its Intent first through a Parcel as on a device if asked. */
    private Activity follow(Activity from, boolean parcel) throws Exception {
        ActivityController<? extends Activity> screen;
        if (parcel) {
            // getNextStartedActivity removes the Intent from the queue, so a later call gets the
            // one started after it.
            Intent next = shadowOf(from).getNextStartedActivity();
            Parcel p = Parcel.obtain();
            next.writeToParcel(p, 0);
            // Rewinds the Parcel so createFromParcel reads from the start.
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            // The copy is complete at this point, so the Parcel goes back to the pool before the
            // screen is built.
            p.recycle();
            // The class is looked up from the copy's component name, so any screen that was
            // started can be built; setup runs it through create, start and resume.
            screen = Robolectric.buildActivity(Class.forName(copy.getComponent().getClassName()).asSubclass(Activity.class), copy).setup();
            idle();
        } else {
            screen = JobSupport.follow(from);
        }
        // Either way the controller goes to JobSupport.keep, and callers cast its result to the
        // screen they expect.
        return JobSupport.keep(screen);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void pickLabel(AddWorkActivity add, String name) {
        // The label titles are in the popup window opened on entry, not among the activity's own
        // views.
        RadioGroup group = add.window.getContentView().findViewById(R.id.rg_activity_addwork);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            // Every button whose text matches is clicked; with distinct titles that is one.
            if (button.getText().toString().equals(name)) {
                button.performClick();
            }
        }
        idle();
    }

    private static void typeLabel(AddWorkActivity add, String text) {
        add.etLab.setText(text);
        // An Enter key-down is what adds the typed text as a custom label.
        add.etLab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Taps the grid's add cell and the given entry of the sheet that opens; the grid then holds that many photos. */
    private static void addPhotos(AddWorkActivity add, String entry, int photos) throws Exception {
        RecyclerView grid = add.findViewById(R.id.rv_activity_addwork_choose_ptotos);
        // The add cell is the last item, so its index is the item count minus one.
        grid.getChildAt(grid.getAdapter().getItemCount() - 1).performClick();
        idle();
        clickText(ShadowDialog.getLatestDialog(), entry);
        // The count includes the add cell, hence photos + 1.
        waitUntil(() -> grid.getAdapter().getItemCount() == photos + 1);
    }

    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first view showing the text is clicked; if the sheet has none, get(0) throws and the
        // test fails.
        found.get(0).performClick();
        idle();
    }

    /** The home tab's newest-works page. */
    private static View newestPage(MainActivity main) {
        // Searches the children of each top-level fragment, since the newest page is nested inside
        // the home tab.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof NewFragment) {
                    return page.getView();
                }
            }
        }
        // Thrown when no NewFragment is attached, which fails the test.
        throw new AssertionError("no newest page");
    }

    /** Waits for a list row showing the text and gives back the row. */
    private static View waitForRow(View list, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        waitUntil(() -> {
            // findViewsWithText appends its matches and the list is not cleared between tries, so
            // the wait ends at the first non-empty result.
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View row = found.get(0);
        // Climbs from the matched text view to the view whose parent is a RecyclerView, which is
        // the row that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
