/*
 * Walks through creating a team in the app: the create screen opened from my teams, then a pager
 * of four pages (name, avatar, declaration, labels) whose next button checks each page before
 * moving on. next clicks that button and asserts the page index afterwards, so a refused step
 * shows as an unchanged index plus a toast. After the last page the team is stored and the invite
 * screen opens, and skipping it leads to the team's detail. List, text and photo helpers come from
 * TeamDetailJobsTest, and my teams is reached through TeamListJobsTest.openMyTeams.
 */
package com.zenvavik.app.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.zenvavik.app.JobSupport.follow;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static com.zenvavik.app.view.activity.TeamDetailJobsTest.rows;
import static com.zenvavik.app.view.activity.TeamDetailJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a team: MyTeamActivity → CreateTeamActivity's four steps → InviteFriendsActivity → the team's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamCreateJobsTest {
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
    public void aTeamIsCreatedStepByStepAndShowsInMyTeamsAndItsDetail() throws Exception {
        UserEntity me = JobSupport.signUp("13801200201", "secret", "创建者");
        // Registers the media store provider under the "media" authority, so the avatar flow has a
        // store to write into.
        Robolectric.setupContentProvider(JobSupport.DeviceMediaStore.class, "media");
        MyTeamActivity myTeams = TeamListJobsTest.openMyTeams("13801200201");
        CreateTeamActivity create = openCreate(myTeams);

        type(create, R.id.et_team_name, "油画社");
        create.findViewById(R.id.btn_audit).performClick();
        // The name check answers later; moving on before it reports success would be refused.
        waitUntil(() -> "该小组名可以使用".equals(text(create, R.id.tv_warn)));
        next(create, 1);
        // The first next moved from the name to the avatar page; this one, with no avatar yet,
        // stays there and shows a toast.
        next(create, 1);
        assertEquals("请设置小组头像!", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.iv_add_avatar).performClick();
        // A gallery pick followed by a crop supplies the avatar, after which next advances.
        TeamDetailJobsTest.pickPhoto(create, "从相册选择");
        next(create, 2);
        next(create, 2);
        assertEquals("小组宣言不能为空!", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_team_declaration, "色彩与光");
        next(create, 3);
        // On the last page the next button reads 完成.
        assertEquals("完成", text(create, R.id.tv_title_jump_white));
        next(create, 3);
        assertEquals("标签不能为空", ShadowToast.getTextOfLatestToast());
        for (String label : new String[]{"油画", "写生", "油画"}) {
            type(create, R.id.et_content_team_lab, label);
            create.findViewById(R.id.tv_add).performClick();
            Thread.sleep(2);
        }
        // The third entry repeats 油画, so it is refused and two tags remain.
        assertEquals("标签名不能重复", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ViewGroup) create.findViewById(R.id.tag_flow_view)).getChildCount());

        create.findViewById(R.id.tv_title_jump_white).performClick();
        // Completing stores the team and starts the invite screen, and the create screen finishes.
        InviteFriendsActivity invite = (InviteFriendsActivity) JobSupport.keep(follow(create));
        assertTrue(create.isFinishing());
        // The new team's id is taken from the invite screen's "groupId" extra.
        String team = invite.getIntent().getStringExtra("groupId");
        JsonObject stored = TeamDetailJobsTest.detail(team, me);
        assertEquals("油画社", stored.get("groupName").getAsString());
        assertEquals("色彩与光", stored.get("des").getAsString());
        // Either label order is accepted, since the test does not fix the stored order.
        assertTrue(stored.get("labelId").getAsString(), stored.get("labelId").getAsString().matches("油画\\|写生|写生\\|油画"));
        assertTrue(stored.get("imgSrc").getAsString().startsWith("http"));
        RecyclerView mine = myTeams.findViewById(R.id.recyclerview);
        // The my-teams list, still open beneath, refreshes to show the new team as its only row.
        waitUntil(() -> rows(mine).size() == 1 && rows(mine).get(0).startsWith("油画社 "));

        assertEquals("跳过", text(invite, R.id.tv_title_jump_white));
        // Skipping the invites leads on to the team's detail.
        invite.findViewById(R.id.tv_title_jump_white).performClick();
        TeamDetailActivity detail = (TeamDetailActivity) JobSupport.keep(follow(invite));
        waitUntil(() -> "油画社".equals(text(detail, R.id.tv_team_name)));
    }

    @Test
    public void theNameStepRefusesAnEmptyTakenOrUncheckedNameAndPreviousGoesBack() throws Exception {
        UserEntity other = JobSupport.signUp("13801200211", "secret", "先来者");
        // Another user's team already has this name, so the check below reports it as taken.
        String taken = TeamDetailJobsTest.addTeam(other, "国画社", "国画").get("groupId").getAsString();
        JobSupport.signUp("13801200212", "secret", "后到者");
        CreateTeamActivity create = openCreate(TeamListJobsTest.openMyTeams("13801200212"));

        create.findViewById(R.id.btn_audit).performClick();
        assertEquals("组名不能为空", ShadowToast.getTextOfLatestToast());
        // Next on an empty name stays on page 0 with its own message, different from the check
        // button's.
        next(create, 0);
        assertEquals("小组名不能为空!", ShadowToast.getTextOfLatestToast());

        type(create, R.id.et_team_name, "国画社");
        create.findViewById(R.id.btn_audit).performClick();
        waitUntil(() -> "该小组名已被占用".equals(text(create, R.id.tv_warn)));
        assertEquals(View.VISIBLE, create.findViewById(R.id.rl_exist_team_info).getVisibility());
        assertEquals("国画社", text(create, R.id.tv_exist_team_name));
        // The existing team shows its topic and member counts: no topics, and its creator as the
        // only member.
        assertEquals("话题:0\t\t人数:1", text(create, R.id.tv_exist_team_info));
        create.findViewById(R.id.tv_view_exist_team).performClick();
        // Viewing the existing team starts a screen carrying that team's id.
        assertEquals(taken, JobSupport.keep(follow(create)).getIntent().getStringExtra("groupId"));

        type(create, R.id.et_team_name, "新国画社");
        next(create, 0);
        // Editing the name after a check undoes it: next refuses until the new name is checked
        // again.
        assertEquals("请重新验证组名", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.btn_audit).performClick();
        waitUntil(() -> "该小组名可以使用".equals(text(create, R.id.tv_warn)));
        next(create, 1);
        // Past the first page the back button reads 上一步 and moves the pager back; on page 0 it
        // reads 返回.
        assertEquals("上一步", text(create, R.id.tv_activity_back));
        create.findViewById(R.id.tv_activity_back).performClick();
        idle();
        assertEquals(0, ((ViewPager) create.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("返回", text(create, R.id.tv_activity_back));
        // A search for 国画社 finds only the first user's team, so the abandoned creation stored
        // nothing.
        assertEquals(1, post("group/searchGroupList", "value", "国画社").getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void aCancelledCameraCropsNothingAndAnAvatarTheDeviceCannotStoreIsNotTaken() throws Exception {
        JobSupport.signUp("13801200221", "secret", "创建者二");
        // This store fails on every openFile, so the avatar cannot be written.
        Robolectric.setupContentProvider(TeamDetailJobsTest.FullMediaStore.class, "media");
        CreateTeamActivity create = openCreate(TeamListJobsTest.openMyTeams("13801200221"));
        type(create, R.id.et_team_name, "版画社");
        create.findViewById(R.id.btn_audit).performClick();
        waitUntil(() -> "该小组名可以使用".equals(text(create, R.id.tv_warn)));
        next(create, 1);

        create.findViewById(R.id.iv_add_avatar).performClick();
        TeamDetailJobsTest.cancelCamera(create);
        // A cancelled camera starts no crop.
        assertNull(shadowOf(create).getNextStartedActivity());

        create.findViewById(R.id.iv_add_avatar).performClick();
        TeamDetailJobsTest.pickPhoto(create, "拍照");
        next(create, 1);
        // The cropped image could not be stored, so the avatar page still refuses to move on.
        assertEquals("请设置小组头像!", ShadowToast.getTextOfLatestToast());
    }

    private static CreateTeamActivity openCreate(MyTeamActivity myTeams) throws Exception {
        myTeams.findViewById(R.id.iv_create_team).performClick();
        return (CreateTeamActivity) JobSupport.keep(follow(myTeams));
    }

    private static void type(CreateTeamActivity create, int field, String text) {
        ((EditText) create.findViewById(field)).setText(text);
        idle();
    }

    /** Clicks next (or complete) and checks the step the screen then shows. */
    private static void next(CreateTeamActivity create, int step) {
        // Reset first, so toast assertions after this call see only what this click produced.
        ShadowToast.reset();
        create.findViewById(R.id.tv_title_jump_white).performClick();
        idle();
        assertEquals(step, ((ViewPager) create.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
