/*
 * Robolectric tests of the address book screen, whose phone contacts come from PhoneContacts, a
 * content provider registered under the contacts authority. openAddressBook logs in, refills the
 * provider's static rows, registers it, grants READ_CONTACTS, starts the app and walks from the
 * user tab to ContactsActivity. layout gives the window a fixed 480 by 800 size so the
 * RecyclerView lays out only the rows that fit; shown and row read those laid-out children. main
 * is static and is destroyed after each test, while the backend lives for the whole class. The
 * first test covers sorting, the letter side bar and follow or invite buttons, and the second
 * covers an empty contact list.
 */
package com.zenvavik.app.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.fragment.MessageTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address book, opened from the user tab's row: the phone's contacts by pinyin initial, with who is a user, to
 * follow or invite. The device's contacts provider is played by {@link PhoneContacts}.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageContactsTest {
    private static BackendServer server;
    private static ActivityController<?> main;

    /** The phone's contacts: name and number of each phone row. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Static so the test can fill it before the provider instance exists; each entry is {name,
         * number}, and openAddressBook clears it before each use.
         */
        static final List<String[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI, selection, arguments and sort order are ignored: every query gets all rows,
            // in insertion order, shaped to the caller's projection, which must not be null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // The phone number column gets the number and every other requested column
                    // gets the name; for projection {DISPLAY_NAME, NUMBER} the row {"张三", "138
                    // 0130 0052"} becomes {"张三", "138 0130 0052"}.
                    values[i] = projection[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[1] : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is read-only: type lookup, insert, delete and update do nothing and
            // report nothing changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startBackend() {
        server = JobSupport.startBackend();
    }

    @After
    public void closeMain() {
        JobSupport.settle();
        main.pause().stop().destroy();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Logs the user in, fills the phone's contacts and opens the address book from the user tab. */
    private static ContactsActivity openAddressBook(String tel, String[]... contacts) throws Exception {
        JobSupport.logIn(tel, "secret");
        // The list is static, so it is cleared first or contacts from an earlier test would still
        // be returned.
        PhoneContacts.ROWS.clear();
        for (String[] contact : contacts) {
            PhoneContacts.ROWS.add(contact);
        }
        // Queries to the contacts authority are routed to PhoneContacts; this and the permission
        // grant come before the app starts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main = JobSupport.startApp();
        // The user tab is clicked and the looper idled so its fragment and the address book row
        // exist before that row is clicked.
        main.get().findViewById(R.id.activity_main_rb_user).performClick();
        idle();
        main.get().findViewById(R.id.rl_fragment_user_address_book).performClick();
        return (ContactsActivity) follow(main.get()).get();
    }

    /** Lays the screen out at a phone's size. */
    private static void layout(ContactsActivity screen) {
        View decor = screen.getWindow().getDecorView();
        // Exact measure specs fix the window's size, so the list has a viewport and the checks of
        // the top and bottom rows are stable.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** The rows shown, each as its name, with "|" before a row under a new letter header. */
    private static List<String> shown(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row that starts a letter group has a top decoration taller than 1 pixel; other
            // rows have at most 1 pixel.
            boolean header = list.getLayoutManager().getTopDecorationHeight(row) > 1;
            rows.add((header ? "|" : "") + text(row, R.id.tv_holder_contact_name));
        }
        return rows;
    }

    /**
     * Only laid-out children are searched, so a name scrolled out of view fails the lookup just as
     * an unknown name does.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_holder_contact_name).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void addressBookSortsContactsByInitialMarksUsersAndFollowsOrInvites() throws Exception {
        UserEntity zhang = JobSupport.signUp("13801300052", "secret", "张三的号");
        UserEntity wang = JobSupport.signUp("13801300053", "secret", "王五的号");
        UserEntity me = JobSupport.signUp("13801300051", "secret", "通讯甲");
        // The user follows 王五's account before the screen opens, so that row shows as already
        // followed.
        post("sns/attention", "userId", "" + me.id, "keyId", "" + wang.id, "tagType", "user", "op", "confirm");
        List<String[]> contacts = new ArrayList<>();
        // The spaced number still matches the account registered as 13801300052; the 20 "Fan"
        // contacts push later letters off screen.
        contacts.add(new String[]{"张三", "138 0130 0052"});
        contacts.add(new String[]{"123", "13801300057"});
        contacts.add(new String[]{"李四", "13801300059"});
        contacts.add(new String[]{"我", "13801300051"});
        contacts.add(new String[]{"王五", "13801300053"});
        contacts.add(new String[]{"Alice", "13801300058"});
        for (int i = 10; i < 30; i++) {
            contacts.add(new String[]{"Fan" + i, "138013001" + i});
        }
        ContactsActivity screen = openAddressBook("13801300051", contacts.toArray(new String[0][]));
        RecyclerView list = screen.findViewById(R.id.contact_member);
        waitUntil(() -> list.getAdapter() != null);
        layout(screen);
        List<String> top = shown(list);
        assertEquals("|Alice", top.get(0));
        assertEquals("|Fan10", top.get(1));
        assertEquals("Fan11", top.get(2));

        // The side bar jumps to a letter: L's first row comes into view.
        View sideBar = screen.findViewById(R.id.contact_sidebar);
        // The bar is read as 27 equal slots, and slot 11, counting A as slot 0, is L; the touch
        // lands in the middle of that slot.
        float y = (11 + 0.5f) * sideBar.getHeight() / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("L", ((TextView) screen.findViewById(R.id.contact_dialog)).getText().toString());
        layout(screen);
        // Positions run Alice 0, Fan10 to Fan29 1 to 20, then 李四 21, so the jump brings L's first
        // row in as the last visible row.
        assertEquals(21, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        assertEquals("|李四", shown(list).get(shown(list).size() - 1));
        // Moving to the bar's bottom edge reaches the last slot and scrolls to the end, where 李四,
        // 王五, 张三 and 123 each start their own group and the digits-only name sorts last.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 5, sideBar.getHeight() - 1, 0));
        layout(screen);
        List<String> bottom = shown(list);
        assertEquals(Arrays.asList("|李四", "|王五", "|张三", "|123"), bottom.subList(bottom.size() - 4, bottom.size()));
        // 26 contacts were given, and the one with the logged-in user's own number ("我") is left
        // out, leaving 25.
        assertEquals(25, list.getAdapter().getItemCount());

        // Users show their nickname; one followed already, one to follow, a non-user to invite.
        View wangRow = row(list, "王五"), zhangRow = row(list, "张三"), liRow = row(list, "李四");
        // The nickname column shows the account's nickname for users and a join prompt for the
        // non-user; the button shows the follow state or the invite.
        assertEquals("王五的号 已关注", text(wangRow, R.id.tv_holder_contact_nickname) + " " + text(wangRow, R.id.tv_holder_contact_btn));
        assertEquals("张三的号 关注TA", text(zhangRow, R.id.tv_holder_contact_nickname) + " " + text(zhangRow, R.id.tv_holder_contact_btn));
        assertEquals("尚未加入蓝铅笔 邀请加入", text(liRow, R.id.tv_holder_contact_nickname) + " " + text(liRow, R.id.tv_holder_contact_btn));
        // While the server can't be reached, neither is shown as done and both can be tried again.
        JobSupport.unreachable(server, () -> {
            // Both clicks happen inside unreachable, so their requests fail; the labels afterwards
            // show neither action recorded.
            zhangRow.findViewById(R.id.tv_holder_contact_btn).performClick();
            liRow.findViewById(R.id.tv_holder_contact_btn).performClick();
        });
        assertEquals("关注TA 邀请加入", text(zhangRow, R.id.tv_holder_contact_btn) + " " + text(liRow, R.id.tv_holder_contact_btn));
        zhangRow.findViewById(R.id.tv_holder_contact_btn).performClick();
        liRow.findViewById(R.id.tv_holder_contact_btn).performClick();
        // With the server back, the same buttons retry, and the wait lasts until both replies have
        // updated the labels.
        waitUntil(() -> text(zhangRow, R.id.tv_holder_contact_btn).equals("已关注") && text(liRow, R.id.tv_holder_contact_btn).equals("已邀请"));
        // The backend's own lists confirm both actions: 张三's account is now followed, and the
        // match entry for 李四's number reports status 2.
        assertTrue(post("sns/fanAndAttentionListGet", "userId", "" + me.id, "tagType", "attention").toString().contains("张三的号"));
        JsonObject li = post("addons/mobileMatchShow", "userId", "" + me.id, "telStr", "[{\"tel\":\"13801300059\",\"name\":\"李四\"}]")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2, li.get("status").getAsInt());
    }

    @Test
    public void withoutContactsTheScreenAsksForThePermissionAndItsButtonsClose() throws Exception {
        JobSupport.signUp("13801300054", "secret", "通讯乙");
        // No contacts are passed, so the provider returns an empty cursor although the permission
        // is granted.
        ContactsActivity screen = openAddressBook("13801300054");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("设置权限", text(dialog.getWindow().getDecorView(), R.id.tv_view_alertdialog_title));
        assertEquals("取消", text(dialog.getWindow().getDecorView(), R.id.btn_view_alertdialog_yes));
        // The dialog's button with the "yes" id is labelled 取消 and closes the whole screen.
        dialog.findViewById(R.id.btn_view_alertdialog_yes).performClick();
        assertTrue(screen.isFinishing());
    }
}
