/*
 * Checks the labels and collection screens reached from the user tab against a backend started
 * once for the class, with screens closed after each test. Each test seeds the backend through
 * JobSupport.post and opens the screen from the user tab. It then acts on the screen's list and
 * compares the tab's count, the locally stored user and the backend's own record.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.backend.BackendServer;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.activity.UserHomePageTest.row;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.click;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.clickInDialog;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.next;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.text;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My labels and my collection, opened from the user tab, whose counts follow them. */
@RunWith(RobolectricTestRunner.class)
public class UserLabelsAndCollectionTest {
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

    /**
     * getChildAt takes a visible-child index, so position names the right row only while the list
     * is scrolled to its top; the position also serves as the item id, and idle lets the click's
     * effects run.
     */
    static void clickLabel(MyLableActivity labels, int position) {
        ListView list = labels.findViewById(R.id.my_lab_listview);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void myLabelsShowMineTickedAndSaveTheChoice() throws Exception {
        UserEntity me = JobSupport.signUp("13801400041", "secret1", "标签");
        post("user/userInfoFieldUpdate", "userId", "" + me.id, "field", "labelId", "value", "绘画");
        MainActivity main = userTab("13801400041", "secret1");
        // One label stored on the backend shows as a count of 1 on the tab.
        waitUntil(() -> text(main, R.id.tv_fragment_user_lable_nums).equals("1"));

        click(main, R.id.rl_fragment_user_lable);
        MyLableActivity labels = next(main);
        ListView list = labels.findViewById(R.id.my_lab_listview);
        // All five labels are laid out: the user's 绘画 is row 0 and ticked, while 摄影 at row 2 is
        // not.
        waitUntil(() -> list.getChildCount() == 5);
        assertEquals("摄影", ((TextView) list.getChildAt(2).findViewById(R.id.tv_lab_name)).getText().toString());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_lab)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(2).findViewById(R.id.cb_lab)).isChecked());

        // None chosen is refused and the screen stays.
        clickLabel(labels, 0);
        click(labels, R.id.tv_activity_back);
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(labels.isFinishing());

        // Re-ticking 绘画 and adding 摄影 gives two labels, saved on back as one string joined by |,
        // both locally and on the backend.
        clickLabel(labels, 0);
        clickLabel(labels, 2);
        click(labels, R.id.tv_activity_back);
        assertTrue(labels.isFinishing());
        waitUntil(() -> text(main, R.id.tv_fragment_user_lable_nums).equals("2"));
        assertEquals("绘画|摄影", new UserModel().getUser().labs);
        assertEquals("绘画|摄影", post("user/userInfoGet", "userId", "" + me.id).getAsJsonObject("data")
                .get("labelId").getAsString());

        // The ticked first row, reused for the unticked second label, shows it unticked.
        View reused = list.getAdapter().getView(1, list.getChildAt(0), list);
        assertFalse(((CheckBox) reused.findViewById(R.id.cb_lab)).isChecked());
    }

    @Test
    public void myCollectionListsRefreshesRemovesAfterConfirmAndOpensAWork() throws Exception {
        // Three works belong to another user and the collector takes the first two, so the tab
        // counts 2.
        UserEntity author = JobSupport.signUp("13801400052", "secret2", "作者");
        UserEntity me = JobSupport.signUp("13801400051", "secret1", "收藏家");
        String[] works = new String[3];
        for (int i = 0; i < 3; i++) {
            works[i] = post("work/workAdd", "userId", "" + author.id, "title", "作品" + i, "content", "c", "labelId",
                    "设计").getAsJsonObject("data").get("workId").getAsString();
        }
        post("sns/collect", "userId", "" + me.id, "keyId", works[0], "tagType", "work", "op", "confirm");
        post("sns/collect", "userId", "" + me.id, "keyId", works[1], "tagType", "work", "op", "confirm");
        MainActivity main = userTab("13801400051", "secret1");
        waitUntil(() -> text(main, R.id.tv_fragment_user_collect_nums).equals("2"));

        click(main, R.id.rl_fragment_user_collect);
        CollectActivity collect = next(main);
        RecyclerView list = collect.findViewById(R.id.xrv_activity_collect);
        // Waiting on position 2 means both collected rows are bound; the most recently collected,
        // 作品1, comes first.
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("作品1", row(list, 1, R.id.tv_holder_home_production_title));
        assertEquals("作品0", row(list, 2, R.id.tv_holder_home_production_title));

        // A third collect made straight on the backend shows only after a pull-down refresh, at
        // the head of the list.
        post("sns/collect", "userId", "" + me.id, "keyId", works[2], "tagType", "work", "op", "confirm");
        UserProfileSettingsTest.drag(list);
        waitUntil(() -> row(list, 1, R.id.tv_holder_home_production_title).equals("作品2"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The rows now read 作品2, 作品1, 作品0, so row 2 opens works[1], whose id travels as
        // intent_tag_key_id.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(WorkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(works[1], detail.getStringExtra("intent_tag_key_id"));

        // A long click asks before removing: 取消 keeps the row, and 确认 removes it and shows a
        // toast.
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        idle();
        clickInDialog("取消");
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        idle();
        clickInDialog("确认");
        waitUntil(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // Row 2 becomes 作品0 once 作品1 is gone; the backend held three, now holds two with works[0]
        // second, and this matches the tab's 2.
        assertEquals("作品0", row(list, 2, R.id.tv_holder_home_production_title));
        assertEquals("2", text(main, R.id.tv_fragment_user_collect_nums));
        JsonObject collected = post("sns/collectGet", "userId", "" + me.id).getAsJsonObject("data");
        assertEquals(2, collected.get("total").getAsInt());
        assertEquals(works[0], collected.getAsJsonArray("rows").get(1).getAsJsonObject().get("workId").getAsString());
    }
}
