/*
 * Exercises the team detail screen and the screens its more menu leads to, against a backend
 * shared by the class. Teams, topics, memberships and follows are set up with direct backend
 * posts. openTeam then goes from my teams through the search to the detail, and assertions compare
 * screen text with what detail reads back from the backend. The helpers below the tests are also
 * used by TeamCreateJobsTest: rows reads a RecyclerView's rows as joined text after laying it out
 * tall, clickRow and loadMore act on those rows, and pickPhoto and cancelCamera answer the camera,
 * gallery and crop Intents a screen starts.
 */
package com.zenvavik.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team detail (join, leave, topics), its members, its settings and inviting friends, each reached from the app's
 * start through my teams and the team search.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamDetailJobsTest {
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
    public void aNewUserSeesTheTeamAndItsTopicsJoinsAndLeavesAndTheMenuFollows() throws Exception {
        UserEntity owner = JobSupport.signUp("13801200101", "secret", "组长");
        UserEntity me = JobSupport.signUp("13801200102", "secret", "新人");
        String team = addTeam(owner, "水彩社", "水彩|风景").get("groupId").getAsString();
        String first = null;
        // Eleven topics, one more than a first page of ten, so loading more must fetch the
        // eleventh.
        for (int i = 1; i <= 11; i++) {
            String id = post("group/topicAdd", "userId", "" + owner.id, "groupId", team, "title", "作品" + i,
                    "content", "看看").getAsJsonObject("data").get("topicId").getAsString();
            // Only the first id is kept, to match the topic 作品1 opened below.
            first = first == null ? id : first;
        }

        TeamDetailActivity detail = openTeam("13801200102", "水彩社");
        // 人气 1 because the owner is the only member so far; 话题 11 counts every topic added above.
        assertEquals("人气 1", text(detail, R.id.tv_sentiment_num));
        assertEquals("话题 11", text(detail, R.id.tv_topic_num));
        assertEquals(asList("水彩", "风景"), rows(detail.findViewById(R.id.xrv_team_detail_lab)));
        detail.findViewById(R.id.ib_show).performClick();
        assertEquals("画水彩的人", text(detail, R.id.tv_desc));
        RecyclerView topics = detail.findViewById(R.id.xrv_team_detail);
        waitUntil(() -> rows(topics).size() == 10);
        loadMore(topics);
        waitUntil(() -> rows(topics).size() == 11);
        // The trailing space keeps 作品1 from matching 作品10 or 作品11.
        clickRow(topics, "作品1 ");
        assertEquals(first, JobSupport.keep(follow(detail)).getIntent().getStringExtra("topicId"));

        // Before joining, the menu offers only the members entry.
        assertEquals(asList("小组成员"), menu(detail));
        detail.findViewById(R.id.tv_is_focus).performClick();
        waitUntil(() -> "已关注".equals(text(detail, R.id.tv_is_focus)));
        // detail reads the team back from the backend as seen by the user who joined.
        assertEquals("yes", detail(team, me).get("isAttention").getAsString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ib_topic_release).getVisibility());
        assertEquals(asList("邀请好友", "小组成员", "退出小组"), menu(detail));

        // Leaving through the menu answers with a toast and brings back the follow button and the
        // short menu.
        choose(detail, "退出小组");
        waitUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", text(detail, R.id.tv_is_focus));
        assertEquals("no", detail(team, me).get("isAttention").getAsString());
        assertEquals(asList("小组成员"), menu(detail));
    }

    @Test
    public void theMoreMenuWaitsForTheTeamToArrive() throws Exception {
        UserEntity owner = JobSupport.signUp("13801200151", "secret", "慢组长");
        addTeam(owner, "书法社", "书法");
        MyTeamActivity myTeams = TeamListJobsTest.openMyTeams("13801200151");
        RecyclerView teams = myTeams.findViewById(R.id.recyclerview);
        waitUntil(() -> rows(teams).size() == 1);

        // The server answers nothing while its lock is held: the team is still on its way when more is tapped.
        Field api = BackendServer.class.getDeclaredField("api");
        // The field is private, so reflection opens it for the lock below.
        api.setAccessible(true);
        TeamDetailActivity detail;
        synchronized (api.get(server)) {
            clickRow(teams, "书法社 ");
            detail = (TeamDetailActivity) JobSupport.keep(follow(myTeams));
            detail.findViewById(R.id.ib_team_more).performClick();
            idle();
            // No popup is shown while the team has not arrived.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        }
        // Once the lock is released the team arrives, and the owner's menu shows three entries.
        waitUntil(() -> "书法社".equals(text(detail, R.id.tv_team_name)));
        assertEquals(asList("邀请好友", "小组成员", "小组设置"), menu(detail));
    }

    @Test
    public void theMembersListPageByPageAndRefreshAlsoAfterAFailureAndAMemberOpensHisHomePage() throws Exception {
        UserEntity owner = JobSupport.signUp("13801200111", "secret", "社长");
        String team = addTeam(owner, "版画社", "版画").get("groupId").getAsString();
        // Eleven members plus the owner make 12, two more than a first page of ten.
        for (int i = 12; i <= 22; i++) {
            // The phone numbers are built from the loop index, 12 to 22.
            UserEntity member = JobSupport.signUp("138012001" + i, "secret", "社员" + i);
            post("group/groupInOut", "op", "confirm", "userId", "" + member.id, "groupId", team);
        }

        TeamDetailActivity detail = openTeam("13801200111", "版画社");
        choose(detail, "小组成员");
        TeamMemberActivity members = (TeamMemberActivity) JobSupport.keep(follow(detail));
        RecyclerView list = members.findViewById(R.id.xrv_team_menber);
        waitUntil(() -> rows(list).size() == 10);
        assertEquals("小组成员 12", text(members, R.id.tv_activity_back));
        // The page that failed is the one asked for next, and a failed refresh keeps none from running.
        JobSupport.unreachable(server, () -> loadMore(list));
        // This second loadMore, after the failed one, is what brings the rows to 12.
        loadMore(list);
        waitUntil(() -> rows(list).size() == 12);
        // After the failed pull, the next pull must still run and pick up the member added in
        // between.
        JobSupport.unreachable(server, () -> pull(list));
        UserEntity late = JobSupport.signUp("13801200123", "secret", "社员23");
        post("group/groupInOut", "op", "confirm", "userId", "" + late.id, "groupId", team);
        pull(list);
        waitUntil(() -> "小组成员 13".equals(text(members, R.id.tv_activity_back)));
        clickRow(list, "社员23");
        // The member's row opens a screen carrying his user id as the "intent_tag_uid" extra.
        assertEquals("" + late.id, JobSupport.keep(follow(members)).getIntent().getStringExtra("intent_tag_uid"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCreatorChangesDeclarationAndAvatarInSettingsAndTheDetailShowsThem() throws Exception {
        UserEntity owner = JobSupport.signUp("13801200131", "secret", "设定者");
        String team = addTeam(owner, "陶艺社", "陶艺").get("groupId").getAsString();
        // Registers a media store the avatar flow can write into.
        Robolectric.setupContentProvider(JobSupport.DeviceMediaStore.class, "media");

        TeamDetailActivity detail = openTeam("13801200131", "陶艺社");
        // The creator gets no follow button, and the menu offers the settings entry.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_is_focus).getVisibility());
        assertEquals(asList("邀请好友", "小组成员", "小组设置"), menu(detail));
        choose(detail, "小组设置");
        // Peeked rather than taken, so follow still finds this Intent; it is kept to deliver the
        // settings result back below.
        Intent setIntent = shadowOf(detail).peekNextStartedActivity();
        TeamSetActivity set = (TeamSetActivity) JobSupport.keep(follow(detail));
        assertEquals("陶艺社", text(set, R.id.tv_teamset_team_name));
        assertEquals("画水彩的人", text(set, R.id.tv_teamset_team_declaration));

        set.findViewById(R.id.rl_teamset_team_declaration).performClick();
        Activity declaration = JobSupport.keep(follow(set));
        ((EditText) declaration.findViewById(R.id.et_team_declaration_content)).setText("");
        declaration.findViewById(R.id.tv_title_jump_white).performClick();
        // An empty declaration is refused with a toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) declaration.findViewById(R.id.et_team_declaration_content)).setText("泥与火");
        declaration.findViewById(R.id.tv_title_jump_white).performClick();
        waitUntil(declaration::isFinishing);
        // Saving updates the settings screen, the detail beneath it and the backend.
        assertEquals("泥与火", text(set, R.id.tv_teamset_team_declaration));
        assertEquals("泥与火", text(detail, R.id.tv_desc));
        assertEquals("泥与火", detail(team, owner).get("des").getAsString());

        set.findViewById(R.id.rl_team_avatar).performClick();
        pickPhoto(set, "拍照");
        // The avatar upload finishes later; the result Intent is set once it has.
        waitUntil(() -> shadowOf(set).getResultIntent() != null);
        String avatar = detail(team, owner).get("imgSrc").getAsString();
        assertTrue(avatar, avatar.startsWith("http"));
        Intent result = shadowOf(set).getResultIntent();
        // The current drawable is kept, to show that delivering the result replaces it.
        Object shown = ((ImageView) detail.findViewById(R.id.sdv_team_avatar)).getDrawable();
        set.findViewById(R.id.tv_activity_back).performClick();
        // The result is handed to the detail together with the Intent peeked earlier, matching it
        // to that request.
        shadowOf(detail).receiveResult(setIntent, shadowOf(set).getResultCode(), result);
        assertNotSame(shown, ((ImageView) detail.findViewById(R.id.sdv_team_avatar)).getDrawable());
    }

    @Test
    public void aCancelledCameraCropsNothingAndAnAvatarTheDeviceCannotStoreIsNotSent() throws Exception {
        UserEntity owner = JobSupport.signUp("13801200161", "secret", "设定者二");
        String team = addTeam(owner, "木刻社", "木刻").get("groupId").getAsString();
        Robolectric.setupContentProvider(FullMediaStore.class, "media");
        TeamDetailActivity detail = openTeam("13801200161", "木刻社");
        choose(detail, "小组设置");
        TeamSetActivity set = (TeamSetActivity) JobSupport.keep(follow(detail));

        set.findViewById(R.id.rl_team_avatar).performClick();
        cancelCamera(set);
        // Nothing is started after a cancelled camera, so no crop is asked for.
        assertNull(shadowOf(set).getNextStartedActivity());

        set.findViewById(R.id.rl_team_avatar).performClick();
        pickPhoto(set, "拍照");
        // JobSupport.settle lets pending work finish before the checks that nothing was sent.
        JobSupport.settle();
        assertNull(shadowOf(set).getResultIntent());
        // The team still has no avatar in the backend.
        assertNull(detail(team, owner).get("imgSrc"));
    }

    @Test
    public void friendsAreInvitedOneThenAllAndTheirStatesFollow() throws Exception {
        UserEntity owner = JobSupport.signUp("13801200141", "secret", "邀请人");
        String team = addTeam(owner, "摄影社", "摄影").get("groupId").getAsString();
        for (String tel : new String[]{"13801200142", "13801200143", "13801200144"}) {
            UserEntity friend = JobSupport.signUp(tel, "secret", "好友" + tel.substring(9));
            // The owner follows each friend, and the invite list shows the users followed.
            post("sns/attention", "userId", "" + owner.id, "tagType", "user", "keyId", "" + friend.id, "op", "confirm");
        }

        TeamDetailActivity detail = openTeam("13801200141", "摄影社");
        choose(detail, "邀请好友");
        InviteFriendsActivity invite = (InviteFriendsActivity) JobSupport.keep(follow(detail));
        // Opened from the detail, the invite screen hides its skip button.
        assertEquals(View.GONE, invite.findViewById(R.id.tv_title_jump_white).getVisibility());
        RecyclerView friends = invite.findViewById(R.id.xrv_all_friends);
        waitUntil(() -> rows(friends).size() == 3);
        // Row 1 is 好友43 because the list runs newest first: 44, 43, 42.
        assertEquals("好友43 邀请", rows(friends).get(1));

        clickRow(friends, "好友43");
        waitUntil(() -> rows(friends).contains("好友43 已邀请"));
        assertEquals("yes", invitation(owner, team, "好友43"));
        // Inviting one friend leaves the others uninvited.
        assertEquals("no", invitation(owner, team, "好友42"));
        clickRow(friends, "好友43");
        // A second tap on an invited friend only shows a toast.
        assertEquals("该好友已被邀请!", ShadowToast.getTextOfLatestToast());

        invite.findViewById(R.id.tv_invite_all).performClick();
        waitUntil(() -> rows(friends).equals(asList("好友44 已邀请", "好友43 已邀请", "好友42 已邀请")));
        assertEquals("yes", invitation(owner, team, "好友42"));

        // Left before its list arrived and come back to, the screen still invites all and then lists them.
        UserEntity late = JobSupport.signUp("13801200145", "secret", "好友45");
        post("sns/attention", "userId", "" + owner.id, "tagType", "user", "keyId", "" + late.id, "op", "confirm");
        choose(detail, "邀请好友");
        // Built by hand from the started Intent rather than through follow, so the test can drive
        // the lifecycle below itself.
        ActivityController<InviteFriendsActivity> again = Robolectric.buildActivity(InviteFriendsActivity.class,
                shadowOf(detail).getNextStartedActivity()).create().start().resume();
        JobSupport.keep(again);
        // Paused and stopped before the list arrives, then restarted and resumed, as when the user
        // leaves the screen and comes back.
        again.pause().stop().restart().resume().visible();
        RecyclerView list = again.get().findViewById(R.id.xrv_all_friends);
        again.get().findViewById(R.id.tv_invite_all).performClick();
        // The list asked for before invite-all answered may come first: wait for the one asked for after it.
        waitUntil(() -> rows(list).equals(asList("好友45 已邀请", "好友44 已邀请", "好友43 已邀请", "好友42 已邀请")));
        assertEquals("yes", invitation(owner, team, "好友45"));
    }

    // ---------------------------------------------------------------- shared steps of the team tests

    /** Stores a team the user created, with the declaration "画水彩的人" and the labels given ("a|b"). */
    static JsonObject addTeam(UserEntity creator, String name, String labels) throws Exception {
        // The returned data holds the new team's groupId, which callers read.
        return post("group/groupAdd", "userId", "" + creator.id, "title", name, "des", "画水彩的人", "labelId", labels)
                .getAsJsonObject("data");
    }

    /** The team as the backend now gives it to the user. */
    static JsonObject detail(String team, UserEntity viewer) throws Exception {
        return post("group/groupDetailGet", "groupId", team, "userId", "" + viewer.id).getAsJsonObject("data");
    }

    private static String invitation(UserEntity inviter, String team, String friend) throws Exception {
        // The statuses come back as an array under data.data; the friend is matched by nickname,
        // and null is returned when there is no such entry.
        for (Object o : post("group/groupInviteStatusShow", "userId", "" + inviter.id, "groupId", team)
                .getAsJsonObject("data").getAsJsonArray("data")) {
            JsonObject f = (JsonObject) o;
            if (f.get("nickName").getAsString().equals(friend)) {
                return f.get("status").getAsString();
            }
        }
        return null;
    }

    /** From the app's start: my teams → search → the team typed → its detail. */
    static TeamDetailActivity openTeam(String tel, String name) throws Exception {
        MyTeamActivity myTeams = TeamListJobsTest.openMyTeams(tel);
        myTeams.findViewById(R.id.rl_my_team_search).performClick();
        SearchTeamActivity search = (SearchTeamActivity) JobSupport.keep(follow(myTeams));
        RecyclerView found = search.findViewById(R.id.xrv_team_search);
        // The hot teams come first; typed before they have, the search's rows could be replaced by them.
        waitUntil(() -> !rows(found).isEmpty());
        ((EditText) search.findViewById(R.id.et_search_team)).setText(name);
        // Waits for exactly one row that starts with the name and a space, so a hot-team row or a
        // longer name does not count.
        waitUntil(() -> rows(found).size() == 1 && rows(found).get(0).startsWith(name + " "));
        clickRow(found, name + " ");
        TeamDetailActivity detail = (TeamDetailActivity) JobSupport.keep(follow(search));
        waitUntil(() -> name.equals(text(detail, R.id.tv_team_name)));
        return detail;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The entries the team detail's more menu offers. */
    private static List<String> menu(TeamDetailActivity detail) {
        ListView list = openMenu(detail);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each entry is read as String.valueOf of the adapter's item.
            items.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        // Dismissed, so the next openMenu finds a new window that is showing.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        return items;
    }

    private static void choose(TeamDetailActivity detail, String entry) {
        ListView list = openMenu(detail);
        int i = 0;
        // Finds the position of the entry by its text.
        while (!entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
            i++;
        }
        // The position is also passed as the item id.
        list.performItemClick(null, i, i);
        idle();
    }

    private static ListView openMenu(TeamDetailActivity detail) {
        detail.findViewById(R.id.ib_team_more).performClick();
        idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup must be showing, or the test fails here.
        assertTrue(window.isShowing());
        return window.getContentView().findViewById(R.id.lv_view_spiner_window);
    }

    /**
     * Plays the photo sheet's source ("拍照" or "从相册选择"), then the crop, as the device would, for the screen
     * that asked: the camera writes where it is told and hands back no data, the gallery hands back its choice.
     */
    public static void pickPhoto(Activity screen, String source) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // A camera Intent carries EXTRA_OUTPUT and gets no data back; any other pick gets a file
        // Uri back, as from a gallery.
        Intent picked = pick.hasExtra(MediaStore.EXTRA_OUTPUT) ? null
                : new Intent().setData(Uri.fromFile(new File("/sdcard/Pictures/a.png")));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent crop = shadowOf(screen).getNextStartedActivity();
        // The crop action is asserted, so a flow that skips cropping fails here.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.MAGENTA);
        // The cropped image travels in the "data" extra as a 30 by 30 px bitmap of a single
        // colour.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        idle();
    }

    /** Plays the photo sheet's camera as the device does when the user leaves it without a photo. */
    public static void cancelCamera(Activity screen) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // RESULT_CANCELED with no data, as a camera gives when it is left without a photo.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        idle();
    }

    /** The device's media store with its storage full: no image can be written into it. */
    public static class FullMediaStore extends JobSupport.DeviceMediaStore {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every openFile fails, so writing an image through this store fails.
            throw new FileNotFoundException("No space left on device");
        }
    }

    private static TextView find(View root, String text) {
        // contentEquals compares the text whether it is a String or another CharSequence such as a
        // Spanned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        // Null when no TextView in the tree shows exactly that text; callers then fail when they
        // click.
        return null;
    }

    /** Scrolls the list back to its top and pulls it down, which refreshes it. */
    static void pull(RecyclerView list) {
        // A second of main-looper time passes first, so a pull header still settling after a
        // refresh does not swallow this drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(0);
        // The drag needs laid-out bounds, hence laidOut before it.
        UserProfileSettingsTest.drag(laidOut(list));
    }

    /** Measures and lays the view out as a screen of 480 x 800 px would. */
    static View laidOut(View v) {
        return laidOut(v, 800);
    }

    private static View laidOut(View v, int height) {
        // EXACTLY specs force a width of 480 and the given height, whatever the view asks for.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, height);
        return v;
    }

    /** The list's own rows (the pull and load-more rows left out), laid out tall enough for all. */
    private static List<View> rowViews(RecyclerView list) {
        // 20000 px is tall enough for all rows of these tests' lists to be bound, so the children
        // cover the whole adapter rather than one screen.
        laidOut(list, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Holders of the class named SimpleViewHolder are skipped, as they are the pull and
            // load-more rows.
            if (!list.getChildViewHolder(list.getChildAt(i)).getClass().getSimpleName().equals("SimpleViewHolder")) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The texts the list's rows show, each row's texts joined by a space. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(list)) {
            StringBuilder texts = new StringBuilder();
            texts(row, texts);
            // trim drops the space texts appends after the last text, so "好友43 已邀请 " becomes "好友43
            // 已邀请".
            rows.add(texts.toString().trim());
        }
        return rows;
    }

    private static void texts(View v, StringBuilder out) {
        // Views that are not visible are left out together with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Clicks the first row whose texts, followed by a space, start with the given text. */
    static void clickRow(RecyclerView list, String start) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // A space is appended, so a start such as "作品1 " also matches a row whose texts end in
            // exactly that word.
            if ((rows.get(i) + " ").startsWith(start)) {
                // rowViews lays the list out again, and its order matches the order in rows, so
                // the same index picks the same row.
                rowViews(list).get(i).performClick();
                idle();
                return;
            }
        }
        // The message lists all rows to show what was there instead.
        throw new AssertionError("no row " + start + " in " + rows);
    }

    /**
     * Scrolls the list to its end on a short screen and lets it come to rest, which asks for the next page; the
     * scroll takes a second, as a user's does (the pull header settles 200 ms after a refresh).
     */
    static void loadMore(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Laid out 200 px high, so the last item is off screen and scrolling to it moves the list.
        laidOut(list, 200);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A second layout applies the scroll before the idle state is reported.
        laidOut(list, 200);
        // Reporting the idle scroll state is what makes the list ask for its next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
    }
}
