/*
 * Drives the app under Robolectric against a backend that starts once for the whole class,
 * checking the my-teams screen reached from the Find tab and the team search it opens. Each test
 * first seeds data through signUp, addTeam and post calls, then opens screens, polls list rows
 * with waitUntil, and checks which activity follow returns and what intent extras it carries. The
 * server field is shared by all three tests, so each test signs up its own phone numbers to keep
 * their data apart.
 */
package com.zenvavik.app.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zenvavik.app.JobSupport;
import com.zenvavik.app.R;
import com.zenvavik.app.entities.UserEntity;
import com.zenvavik.app.model.UserModel;
import com.zenvavik.app.view.fragment.HomeFeedsTest;
import com.zenvavik.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.activity.TeamDetailJobsTest.clickRow;
import static com.zenvavik.app.view.activity.TeamDetailJobsTest.loadMore;
import static com.zenvavik.app.view.activity.TeamDetailJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My teams (Find → MyTeamActivity, its two tabs) and the team search (MyTeamActivity → SearchTeamActivity), each
 * opening the team or topic it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamListJobsTest {
    /**
     * Started before the first test and stopped after the last; the search test also hands it to
     * unreachable to make one request fail.
     */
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
        // Runs after each test, whether it passed or failed.
        JobSupport.closeScreens();
    }

    /** Logs the user in, starts the app and opens Find → my teams. */
    static MyTeamActivity openMyTeams(String tel) throws Exception {
        // Uses the fixed password "secret", so callers must have signed the number up with that
        // password.
        JobSupport.logIn(tel, "secret");
        MainActivity main = (MainActivity) JobSupport.keep(JobSupport.startApp());
        main.findViewById(R.id.activity_main_rb_find).performClick();
        idle();
        RecyclerView find = main.findViewById(R.id.xrv_find);
        // The Find list fills in later, so the test polls until the team-list entry exists;
        // clicking before then would find no view.
        waitUntil(() -> TeamDetailJobsTest.laidOut(find).findViewById(R.id.rl_team_list) != null);
        find.findViewById(R.id.rl_team_list).performClick();
        // The cast throws ClassCastException if the click started some other screen.
        return (MyTeamActivity) JobSupport.keep(follow(main));
    }

    @Test
    public void myTeamsListsTeamsAndTheirTopicsPageByPageAndOpensThem() throws Exception {
        UserEntity me = JobSupport.signUp("13801200001", "secret", "组员一");
        String first = null;
        // Eleven teams is one more than the ten rows of the first page checked below, so loadMore
        // has a second page to fetch.
        for (int i = 1; i <= 11; i++) {
            String id = TeamDetailJobsTest.addTeam(me, "画室" + i, "素描").get("groupId").getAsString();
            // Keeps only the first id, that of 画室1.
            first = first == null ? id : first;
        }
        // The topic goes into the first team, so the topics tab should show exactly one row.
        String topic = post("group/topicAdd", "userId", "" + me.id, "groupId", first, "title", "周末写生",
                "content", "公园见").getAsJsonObject("data").get("topicId").getAsString();

        MyTeamActivity myTeams = openMyTeams("13801200001");
        TabLayout tabs = myTeams.findViewById(R.id.my_team_title);
        assertEquals("小组", tabs.getTabAt(0).getText());
        assertEquals("话题", tabs.getTabAt(1).getText());

        RecyclerView teams = myTeams.findViewById(R.id.recyclerview);
        waitUntil(() -> rows(teams).size() == 10);
        // The last team created, 画室11, is expected on top, with zero topics and one member.
        assertTrue(rows(teams).get(0), rows(teams).get(0).startsWith("画室11 话题:0 人数:1"));
        loadMore(teams);
        waitUntil(() -> rows(teams).size() == 11);
        // The trailing space keeps the text from being a prefix of the 画室10 and 画室11 rows.
        clickRow(teams, "画室1 ");
        TeamDetailActivity detail = (TeamDetailActivity) JobSupport.keep(follow(myTeams));
        assertEquals(first, detail.getIntent().getStringExtra("groupId"));

        ((ViewPager) myTeams.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Lets the pager lay out its second page before its child view is looked up.
        idle();
        RecyclerView topics = (RecyclerView) ((ViewPager) myTeams.findViewById(R.id.viewpager)).getChildAt(1)
                .findViewById(R.id.recyclerview);
        waitUntil(() -> rows(topics).size() == 1);
        clickRow(topics, "画室1 周末写生");
        assertEquals(topic, JobSupport.keep(follow(myTeams)).getIntent().getStringExtra("topicId"));
    }

    @Test
    public void myTeamsTellAUserTheServerNoLongerKnowsWhyTheyStayEmpty() throws Exception {
        // This user exists only in local storage under an id the backend never registered, and the
        // test starts the app without logIn.
        UserEntity gone = new UserEntity();
        gone.id = 990001;
        gone.chatId = "zenvavik_easemob990001";
        gone.chatPwd = "secret";
        new UserModel().saveUser(gone);
        MainActivity main = (MainActivity) JobSupport.keep(JobSupport.startApp());
        main.findViewById(R.id.activity_main_rb_find).performClick();
        idle();
        RecyclerView find = main.findViewById(R.id.xrv_find);
        waitUntil(() -> TeamDetailJobsTest.laidOut(find).findViewById(R.id.rl_team_list) != null);
        // Settling first means toasts raised while the main screen loads are already in the
        // baseline count and are not credited to the click.
        JobSupport.settle();
        int toasts = ShadowToast.shownToastCount();
        find.findViewById(R.id.rl_team_list).performClick();
        JobSupport.keep(follow(main));
        JobSupport.settle();
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchShowsHotTeamsThenTheTeamsFoundForATypedNameAndOpensOne() throws Exception {
        UserEntity owner = JobSupport.signUp("13801200002", "secret", "组长二");
        UserEntity me = JobSupport.signUp("13801200003", "secret", "组员三");
        String wanted = null;
        // The owner creates twelve teams and the id of the third, 雕塑社3, is kept.
        for (int i = 1; i <= 12; i++) {
            String id = TeamDetailJobsTest.addTeam(owner, "雕塑社" + i, "泥塑").get("groupId").getAsString();
            wanted = i == 3 ? id : wanted;
        }
        // The second user joins only the team whose id was kept.
        post("group/groupInOut", "op", "confirm", "userId", "" + me.id,
                "groupId", wanted);

        MyTeamActivity myTeams = openMyTeams("13801200003");
        myTeams.findViewById(R.id.rl_my_team_search).performClick();
        SearchTeamActivity search = (SearchTeamActivity) JobSupport.keep(follow(myTeams));
        RecyclerView found = search.findViewById(R.id.xrv_team_search);
        // Before any text is typed, the screen is expected to show three teams, with 雕塑社3 first.
        waitUntil(() -> rows(found).size() == 3);
        assertTrue(rows(found).get(0).startsWith("雕塑社3 "));

        // An emptied field searches nothing and keeps the list it shows.
        EditText name = search.findViewById(R.id.et_search_team);
        name.setText("");
        idle();
        assertEquals(3, rows(found).size());

        name.setText("雕塑社");
        // All twelve teams match the name, and ten rows is the first page.
        waitUntil(() -> rows(found).size() == 10);
        // One divider, however many lists the search showed.
        assertEquals(1, found.getItemDecorationCount());
        // A load-more that fails asks for the same page the next time.
        JobSupport.unreachable(server, () -> {
            loadMore(found);
        });
        loadMore(found);
        // Reaching twelve rows shows that the retry fetched page two and did not skip it.
        waitUntil(() -> rows(found).size() == 12);
        loadMore(found);
        // A third loadMore finds nothing left and raises the no-more-data toast.
        waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // A pull loads the first page again and ends, so the next page loads again after it.
        UserProfileSettingsTest.drag(found);
        waitUntil(() -> rows(found).size() == 10);
        loadMore(found);
        waitUntil(() -> rows(found).size() == 12);

        name.setText("雕塑社3");
        // Among 雕塑社1 to 雕塑社12, only one name contains 雕塑社3.
        waitUntil(() -> rows(found).size() == 1);
        clickRow(found, "雕塑社3 ");
        assertEquals(wanted, JobSupport.keep(follow(search)).getIntent().getStringExtra("groupId"));
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
