/*
 * Opens work detail pages from the home feed's recommended list under Robolectric, against one
 * backend started for the class. Two users are created once: every work is published by the author
 * and is usually viewed by the viewer. Because works add up across tests, each test uses its own
 * title to find its work in the feed. Works are posted as multipart forms straight to the backend,
 * and other server state is read through post calls. After each test the screens opened with keep
 * are closed.
 */
package com.zenvavik.app.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static android.os.Looper.getMainLooper;
import static com.zenvavik.app.JobSupport.idle;
import static com.zenvavik.app.JobSupport.post;
import static com.zenvavik.app.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A work's detail page opened from the home feed: the work with its labels and images, its comments, praise,
 * collect, following the author, the praising users, deleting, sharing and its images' preview.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkDetailTest {
    private static BackendServer server;
    /**
     * Created once for the class, so follows, praises and collects made by one test stay on the
     * server for the others.
     */
    private static UserEntity author;
    private static UserEntity viewer;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = JobSupport.startBackend();
        author = JobSupport.signUp("13800900021", "secret", "画家");
        viewer = JobSupport.signUp("13800900022", "secret", "观众");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Runs after each test so activities kept open by one test do not carry over into the
        // next.
        JobSupport.closeScreens();
    }

    @Test
    public void detailShowsTheWorkAndTakesCommentsAndReplies() throws Exception {
        String workId = publish("山水", 2);
        // Eleven comments from the author are one more than a page, so a second page is needed.
        for (int i = 1; i <= 11; i++) {
            post("comment/commentAdd", "userId", "" + author.id, "tagType", "work", "keyId", workId, "content", "第" + i + "条");
        }
        WorkDetailActivity detail = open(viewer, "山水");
        assertEquals("画家", text(detail, R.id.tv_header_work_detail_nickname));
        assertEquals("山水", text(detail, R.id.tv_header_work_detail_title));
        assertEquals("山水的说明", text(detail, R.id.tv_header_work_detail_content));
        assertEquals("浏览 1", text(detail, R.id.tv_header_work_detail_flow));
        assertEquals("赞 0", text(detail, R.id.tv_work_detail_praise));
        RecyclerView labels = detail.head.findViewById(R.id.rv_header_work_detail_lab);
        // The work is published with two labels joined by a bar, so two label rows are expected.
        assertEquals(2, labels.getAdapter().getItemCount());
        assertEquals("插画", ((TextView) labels.getChildAt(0).findViewById(R.id.tv_team_detail_lab)).getText().toString());
        // One image view is added for each published image.
        assertEquals(2, detail.llImgs.getChildCount());

        // Ten comments a page (with the refresh header, the work's header, the title row and the footer).
        RecyclerView list = detail.mXRecyclerView;
        // Ten comments on the first page plus four rows: the refresh header, the work's header,
        // the title row and the footer give 14.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 + 4);
        assertEquals("评论 11", text(detail, R.id.tv_header_work_detail_comments));
        // A load that gets no answer leaves the next one to ask for the same page.
        JobSupport.unreachable(server, () -> {
            list.smoothScrollToPosition(13);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        });
        // The failed page added nothing.
        assertEquals(10 + 4, list.getAdapter().getItemCount());
        // A second idle scroll state at the bottom asks for the same page again, and this time the
        // eleventh comment arrives: 11 + 4 = 15.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> list.getAdapter().getItemCount() == 11 + 4);

        // With the input empty, the send is refused with a toast before any request is made.
        detail.btnSend.performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        comment(detail, "真好看");
        waitUntil(() -> "评论 12".equals(text(detail, R.id.tv_header_work_detail_comments)));
        // The server's new list is newest first, so index 0 is the comment just sent.
        assertEquals("真好看", comments(workId).get(0).getAsJsonObject().get("content").getAsString());

        // A tap on the comment answers it.
        row(list, 3).performClick();
        assertEquals("回复 观众:", detail.etCommentContent.getHint().toString());
        assertTrue(shadowOf((InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        comment(detail, "谢谢");
        waitUntil(() -> "评论 13".equals(text(detail, R.id.tv_header_work_detail_comments)));
        JsonObject reply = comments(workId).get(0).getAsJsonObject();
        // The reply keeps the comment it answers in preCommentInfo.
        assertEquals("真好看", reply.getAsJsonObject("preCommentInfo").get("content").getAsString());
        // Switching to newest first puts the reply at position 3, where it shows its text, //@,
        // the quoted author and the quoted text.
        detail.head.findViewById(R.id.rb_header_new).performClick();
        waitUntil(() -> "谢谢//@观众真好看".equals(((TextView) row(list, 3).findViewById(R.id.tv_holder_work_detail_comment_content))
                .getText().toString()));
    }

    @Test
    public void theOwnerDeletesTheWorkAndItIsGoneWhenOpenedAgain() throws Exception {
        publish("草稿", 1);
        JobSupport.logIn(author.phoneNum, "secret");
        MainActivity main = (MainActivity) JobSupport.keep(JobSupport.startApp());
        WorkDetailActivity detail = openFrom(main, "草稿");
        waitUntil(() -> "草稿".equals(text(detail, R.id.tv_header_work_detail_title)));
        // The follow button is hidden when the viewer is the work's own author.
        assertEquals(View.GONE, detail.ibFocus.getVisibility());
        detail.tvMore.performClick();
        // For the author, the share dialog's last button reads delete.
        Button delete = ShadowDialog.getLatestDialog().findViewById(R.id.btn_view_share_window_report);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_view_alertdialog_yes).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The work is also gone from the server's search.
        assertEquals(0, total("user/listSearch", "op", "work", "value", "草稿"));

        // The feed still holds it until refreshed: opened from there, the page says it is gone.
        WorkDetailActivity gone = openFrom(main, "草稿");
        waitUntil(() -> gone.errorView.getVisibility() == View.VISIBLE);
        assertEquals("此作品不存在,请返回列表刷新",
                ((TextView) gone.errorView.findViewById(R.id.tv_view_loading_title)).getText().toString());
        assertEquals(View.GONE, gone.llComment.getVisibility());
        assertFalse(gone.tvMore.isEnabled());
    }

    @Test
    public void praiseCollectAndFollowToggleAndThePraisersOpen() throws Exception {
        String workId = publish("花鸟", 1);
        // i runs from 10 to 20, so eleven fans, each with their own phone number, praise the work.
        for (int i = 10; i < 21; i++) {
            UserEntity fan = JobSupport.signUp("138009000" + i, "secret", "赞" + i);
            post("sns/approval", "op", "confirm", "userId", "" + fan.id, "tagType", "work", "keyId", workId);
        }
        WorkDetailActivity detail = open(viewer, "花鸟");
        assertEquals("赞 11", text(detail, R.id.tv_work_detail_praise));
        // With eleven praisers, the row of praiser avatars shows eight.
        assertEquals(8, detail.llApproveIcons.getChildCount());
        detail.tvPraise.performClick();
        // The count changes on the click itself, before the server answers; the waitUntil then
        // checks that the server caught up to 12.
        assertEquals("赞 12", text(detail, R.id.tv_work_detail_praise));
        waitUntil(() -> total("sns/approvalUserListGet", "tagType", "work", "keyId", workId) == 12);

        // The praising users' list pages through all twelve; a load-more that fails asks for the same page again.
        detail.llApprove.performClick();
        ApproveUserListActivity praisers = (ApproveUserListActivity) JobSupport.keep(JobSupport.follow(detail));
        RecyclerView users = praisers.xRecyclerView;
        // Ten users on the first page plus a header and a footer give 12 rows.
        waitUntil(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 10 + 2);
        JobSupport.unreachable(server, () -> {
            users.smoothScrollToPosition(11);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        });
        // Scrolling back to the top and then down again starts a new load-more, which asks for the
        // page that failed.
        users.scrollToPosition(0);
        idle();
        users.smoothScrollToPosition(11);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The second page brings the remaining two users: 12 + 2 = 14.
        waitUntil(() -> users.getAdapter().getItemCount() == 12 + 2);
        praisers.finish();

        // A second tap takes the praise back, both on screen at once and then on the server.
        detail.tvPraise.performClick();
        assertEquals("赞 11", text(detail, R.id.tv_work_detail_praise));
        waitUntil(() -> total("sns/approvalUserListGet", "tagType", "work", "keyId", workId) == 11);

        // Collect from the share dialog, then the dialog offers to take it back.
        share(detail, R.id.btn_view_share_window_collect);
        waitUntil(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, total("sns/collectGet", "userId", "" + viewer.id));
        detail.tvMore.performClick();
        // After collecting, the same dialog button offers to undo it.
        assertEquals("取消收藏", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_view_share_window_collect)).getText().toString());
        // Dismissed so the dialog does not stay open over the screen for the next steps.
        ShadowDialog.getLatestDialog().dismiss();

        // Following the author changes the button and keeps the author as a friend on the phone.
        int before = shadowOf(detail.ibFocus.getBackground()).getCreatedFromResId();
        detail.ibFocus.performClick();
        // The button changes on the click itself; the local friend record and the server's
        // attention list are then checked once the request has finished.
        assertEquals(R.drawable.title_btn_topic_follow, shadowOf(detail.ibFocus.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.title_btn_no_follow, before);
        waitUntil(() -> new UserModel().isExist("" + author.id));
        assertEquals(1, total("sns/fanAndAttentionListGet", "userId", "" + viewer.id, "tagType", "attention"));
        // The author is stored as a friend on the phone with state 0.
        assertEquals(0, new UserModel().getFriend(author.chatId).state);

        detail.ivAvatar.performClick();
        Intent space = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), space.getComponent().getClassName());
        // The avatar opens the author's home page, passing the author's id as a string extra.
        assertEquals("" + author.id, space.getStringExtra("intent_tag_uid"));
    }

    @Test
    public void aWorkSharesToAPlatformToMyHomeAndAsALink() throws Exception {
        String workId = publish("秋景", 1);
        WorkDetailActivity detail = open(viewer, "秋景");
        // The expected share link ends with the work's id, so each work gets its own link.
        String url = "http://m.worksapp.example/Works/works_de?random=" + workId;
        // A shared work's picture is its first stored image.
        String image = work(workId).getAsJsonArray("imgList").get(0).getAsJsonObject().get("imgSrc").getAsString();

        share(detail, R.id.iv_view_share_window_qq);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The last log line under the share tag records title, description, link and image,
        // separated by slashes.
        assertEquals("QQ share: 秋景 / 秋景的说明 / " + url + " / " + image,
                ShadowLog.getLogsForTag("ShareSDK").get(ShadowLog.getLogsForTag("ShareSDK").size() - 1).msg);

        share(detail, R.id.iv_view_share_window_lianjie);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link choice copies the same link to the clipboard.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());

        // A work without images is shared without a picture.
        String plain = publish("素描", 0);
        WorkDetailActivity sketch = open(viewer, "素描");
        share(sketch, R.id.iv_view_share_window_qq);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // With no images the image part of the share is null.
        assertEquals("QQ share: 素描 / 素描的说明 / http://m.worksapp.example/Works/works_de?random=" + plain + " / null",
                ShadowLog.getLogsForTag("ShareSDK").get(ShadowLog.getLogsForTag("ShareSDK").size() - 1).msg);
        // Closing this second page leaves the first work's page usable for the next share.
        sketch.finish();

        // Shared to my home, the work shows among my shares on my own page.
        share(detail, R.id.iv_view_share_window_home);
        waitUntil(() -> "分享成功!".equals(ShadowToast.getTextOfLatestToast()));
        detail.finish();
        MainActivity main = (MainActivity) JobSupport.keep(JobSupport.startApp());
        main.findViewById(R.id.activity_main_rb_user).performClick();
        idle();
        main.findViewById(R.id.rl_fragment_user_info).performClick();
        HomePageActivity mine = (HomePageActivity) JobSupport.keep(JobSupport.follow(main));
        RecyclerView shares = mine.findViewById(R.id.xrv_fragment_share);
        // The user's own page shows one share between a header and a footer, 1 + 2 rows, with the
        // share at position 1.
        waitUntil(() -> shares.getAdapter() != null && shares.getAdapter().getItemCount() == 1 + 2);
        assertEquals("秋景", ((TextView) row(shares, 1).findViewById(R.id.tv_holder_homepage_title)).getText().toString());
    }

    @Test
    public void anImageOpensTheBrowserThatPagesThroughTheWorksImages() throws Exception {
        String workId = publish("三联画", 3);
        WorkDetailActivity detail = open(viewer, "三联画");
        // Tapping the second image opens the browser on that image, at index 1 of three pages.
        detail.llImgs.getChildAt(1).performClick();
        BrowsePhotoActivity browser = (BrowsePhotoActivity) JobSupport.keep(JobSupport.follow(detail));
        assertEquals(3, browser.viewPager.getAdapter().getCount());
        assertEquals(1, browser.viewPager.getCurrentItem());
        browser.viewPager.setCurrentItem(2);
        idle();
        assertEquals(2, browser.viewPager.getCurrentItem());
        List<String> shown = new ArrayList<>();
        // The browser's photo list must hold the server's image paths in the same order; the cast
        // is unchecked because the extra is only Serializable.
        for (PhotoInfo photo : (List<PhotoInfo>) browser.getIntent().getSerializableExtra("intent_all_photo")) {
            shown.add(photo.getPhotoPath());
        }
        List<String> stored = new ArrayList<>();
        work(workId).getAsJsonArray("imgList").forEach(i -> stored.add(i.getAsJsonObject().get("imgSrc").getAsString()));
        assertEquals(stored, shown);
    }

    /** Publishes a work of the author with labels and the given number of images; gives back its id. */
    private static String publish(String title, int images) throws Exception {
        // Every work gets the same two labels and a description made from its title, which the
        // detail tests check against.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", "" + author.id).addFormDataPart("title", title)
                .addFormDataPart("content", title + "的说明").addFormDataPart("labelId", "插画|设计");
        for (int i = 0; i < images; i++) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Each PNG is one pixel wider than the one before (40, 41, 42...), so the images
            // differ.
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", png);
            form.addFormDataPart("file" + i, "p" + i + ".png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()));
        }
        Request request = new Request.Builder().url("http://api.app.example/v1/work/workAdd").post(form.build()).build();
        // try-with-resources closes the response body after the id is read from data.workId.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("workId").getAsString();
        }
    }

    /** Logs the user in, starts the app and opens the work from the recommended works' list. */
    private WorkDetailActivity open(UserEntity user, String title) throws Exception {
        JobSupport.logIn(user.phoneNum, "secret");
        WorkDetailActivity detail = openFrom((MainActivity) JobSupport.keep(JobSupport.startApp()), title);
        // Waiting for the title means the work's header has loaded before the caller uses the
        // page.
        waitUntil(() -> title.equals(text(detail, R.id.tv_header_work_detail_title)));
        return detail;
    }

    private WorkDetailActivity openFrom(MainActivity main, String title) throws Exception {
        // The home tab's fragment is tagged with its button's id; the recommended list lives in
        // its first child fragment.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.activity_main_rb_home));
        RecyclerView feed = home.getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.xrv_fragment_recommend);
        View[] row = new View[1];
        // Polls until a laid-out row shows the title; when several rows match, the loop keeps the
        // last one.
        waitUntil(() -> {
            for (int i = 0; i < feed.getChildCount(); i++) {
                TextView shown = feed.getChildAt(i).findViewById(R.id.tv_holder_home_production_big_title);
                if (shown != null && title.equals(shown.getText().toString())) {
                    row[0] = feed.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        return (WorkDetailActivity) JobSupport.keep(JobSupport.follow(main));
    }

    /** The text of a view of the page or of its header (the work's part above the comments). */
    private static String text(WorkDetailActivity detail, int id) {
        View view = detail.findViewById(id);
        // Views inside the work's header are not found from the activity, so the lookup falls back
        // to the header view.
        if (view == null) {
            view = detail.head.findViewById(id);
        }
        return ((TextView) view).getText().toString();
    }

    private static void comment(WorkDetailActivity detail, String text) {
        detail.etCommentContent.setText(text);
        detail.btnSend.performClick();
        idle();
    }

    /**
     * The new list of a work's comments, newest first.
     */
    private static JsonArray comments(String workId) throws Exception {
        return post("comment/commentListGet", "keyId", workId, "type", "1").getAsJsonObject("data").getAsJsonArray("new");
    }

    private static JsonObject work(String workId) throws Exception {
        return post("work/workDetailGet", "workId", workId).getAsJsonObject("data");
    }

    private static void share(WorkDetailActivity detail, int item) {
        detail.tvMore.performClick();
        // Unlike the topic test's helper, this one does not idle between opening the dialog and
        // tapping, so it depends on the dialog being shown by the click itself.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        idle();
    }

    private static int total(String path, String... keyValues) {
        try {
            return post(path, keyValues).getAsJsonObject("data").get("total").getAsInt();
        } catch (Exception e) {
            // Turns any failure into an unchecked AssertionError, so callers such as waitUntil
            // conditions need not declare or catch exceptions.
            throw new AssertionError(e);
        }
    }

    private static View row(RecyclerView list, int position) {
        // The row is scrolled into place and laid out first, because a position that is not laid
        // out has no view holder and the lookup would return null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForLayoutPosition(position).itemView;
    }
}
