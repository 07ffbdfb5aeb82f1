/*
 * Searches from the home tab and checks each result kind against data seeded on a backend started
 * once for the class. Setting the box's text runs a search for the kind chosen on the radio group,
 * choosing another kind reruns it, and scrolling past the end loads the next page. openRow opens
 * row 1 of the list and returns the intent the search screen started, so tests compare its extras
 * with ids from the backend.
 */
package com.zenvavik.app.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.activity.UserHomePageTest.row;
import static com.zenvavik.app.view.activity.UserHomePageTest.rows;
import static com.zenvavik.app.view.activity.UserProfileSettingsTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Search from the home tab: works, authors and topics by the typed text, more on scrolling, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class UserSearchTest {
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

    static Intent openRow(SearchActivity search, RecyclerView list) {
        // Row 1 is the first data row; the returned intent is null if the click started nothing.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void typedTextFindsWorksAuthorsAndTopicsWhichOpenTheirPages() throws Exception {
        // Two users match 山水 by name, one with works and one without, while 路人 matches nothing.
        JobSupport.signUp("13801400073", "secret3", "山水新手");
        UserEntity painter = JobSupport.signUp("13801400071", "secret1", "山水画家");
        JobSupport.signUp("13801400072", "secret2", "路人");
        String lastWork = null;
        // Eleven works, 山水0 to 山水10, make one page of 10 and one more; lastWork keeps the id of
        // the newest.
        for (int i = 0; i < 11; i++) {
            lastWork = post("work/workAdd", "userId", "" + painter.id, "title", "山水" + i, "content", "c",
                    "labelId", "绘画").getAsJsonObject("data").get("workId").getAsString();
        }
        JsonObject group = post("group/groupAdd", "userId", "" + painter.id, "title", "画友", "des", "d", "labelId", "绘画")
                .getAsJsonObject("data");
        String topic = post("group/topicAdd", "userId", "" + painter.id, "groupId", group.get("groupId").getAsString(),
                "title", "山水怎么画", "content", "c").getAsJsonObject("data").get("topicId").getAsString();
        // The painter praises his newest work and then searches as himself.
        post("sns/approval", "op", "confirm", "userId", "" + painter.id, "tagType", "work", "keyId", lastWork);
        JobSupport.logIn("13801400071", "secret1");
        ActivityController<?> start = JobSupport.startApp();
        JobSupport.keep(start);
        start.get().findViewById(R.id.ib_fragment_home_work_search).performClick();
        SearchActivity search = next(start.get());
        RecyclerView list = search.findViewById(R.id.xrv_activity_search);
        EditText text = search.findViewById(R.id.et_activity_search);

        text.setText("山水");
        // The first page holds 10 rows, newest first, so 山水10 heads it.
        waitUntil(() -> rows(list) == 10);
        assertEquals("山水10", row(list, 1, R.id.tv_holder_home_production_title));
        // The searching user sees the work he praised as praised.
        assertEquals(search.getResources().getColor(R.color.production_praise_yes), ((TextView) list
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_holder_home_production_praise))
                .getCurrentTextColor());
        // Scrolling past the end loads the second page, which adds the eleventh work.
        list.smoothScrollToPosition(11);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> rows(list) == 11);
        // Back at the top, row 1 is again the newest work.
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(lastWork, openRow(search, list).getStringExtra("intent_tag_key_id"));

        ((RadioGroup) search.findViewById(R.id.rg_activity_search)).check(R.id.rb_activity_search_author);
        // The authors found are 山水画家 and 山水新手, and not 路人.
        waitUntil(() -> rows(list) == 2);
        assertEquals("山水画家", row(list, 1, R.id.tv_holder_search_name));
        assertEquals("" + painter.id, openRow(search, list).getStringExtra("intent_tag_uid"));
        // The painter's row shows three covers; reused for the author without works, it shows none.
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.sdv_holder_search_work_cover_3).getVisibility());
        // Binding position 2 into the painter's holder shows whether covers from the earlier
        // binding are cleared on reuse.
        list.getAdapter().onBindViewHolder(reused, 2);
        assertEquals("山水新手", ((TextView) reused.itemView.findViewById(R.id.tv_holder_search_name)).getText().toString());
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.sdv_holder_search_work_cover_1).getVisibility());
        // A list keeps one divider however often it is searched, and the works list has none.
        text.setText("山水");
        JobSupport.settle();
        assertEquals(1, list.getItemDecorationCount());
        ((RadioGroup) search.findViewById(R.id.rg_activity_search)).check(R.id.rb_activity_search_work);
        waitUntil(() -> rows(list) == 10);
        // Switching back to works removes the divider the author list had.
        assertEquals(0, list.getItemDecorationCount());
        // Another kind chosen with the box emptied: a load-more goes on with the works shown.
        text.setText("");
        ((RadioGroup) search.findViewById(R.id.rg_activity_search)).check(R.id.rb_activity_search_author);
        // With the box empty and the kind switched to authors, scrolling still loads page two of
        // works, making 11 rows.
        list.smoothScrollToPosition(11);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> rows(list) == 11);
        // Typing 山水 again gives the topic search below its text.
        text.setText("山水");

        ((RadioGroup) search.findViewById(R.id.rg_activity_search)).check(R.id.rb_activity_search_topic);
        // The topic list is ready once a topic title view appears among its children.
        waitUntil(() -> list.findViewById(R.id.tv_holder_topic_title) != null);
        assertEquals("山水怎么画", row(list, 1, R.id.tv_holder_topic_title));
        assertEquals(topic, openRow(search, list).getStringExtra("topicId"));
        // Topics get the single divider as well.
        assertEquals(1, list.getItemDecorationCount());

        // An empty text searches nothing: the last results stay.
        text.setText(" ");
        // A blank text runs no search, and idle lets any queued work finish before the check.
        idle();
        assertEquals("山水怎么画", row(list, 1, R.id.tv_holder_topic_title));
        text.setText("无此物");
        // A search with no match leaves no adapter set, which rows would read as 0.
        waitUntil(() -> list.getAdapter() == null);
    }
}
