/*
 * Robolectric tests of the first home tab (HomeFiveFragment): its teacher list, course-type tiles
 * and banner, the refusal shown to an account without permission, the category screen with
 * sub-categories, and the teacher page with sign-up, section tabs and the video player. The update
 * check is covered too, with its dialog, download service and once-a-day limit. home(mobile) logs
 * in the given account and waits for data, so each test starts from a loaded tab. The mobile
 * number chooses which test account the server answers for. Tests read the UI through view ids and
 * shadows, and read the analytics events and update flags the app records.
 */
package com.zalrelor.schoolenrollment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zalrelor.schoolenrollment.ui.activity.DoubleRecyclerViewActivity;
import com.zalrelor.schoolenrollment.ui.activity.SchoolCooperaDetailActivity;
import com.zalrelor.schoolenrollment.request.RetrofitClient;
import com.zalrelor.schoolenrollment.ui.fragment.HomeFiveFragment;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;
import com.zalrelor.schoolenrollment.util.down.MyIntentService;
import com.zalrelor.schoolenrollment.video.MyJzvdStd;
import com.zalrelor.schoolenrollment.video.VideoPlayActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jzvd.Jzvd;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teachers and courses tab, course categories, teacher page and sign-up, update check. */
public class TeachersTest extends AppTestBase {

    /**
     * Click debouncing lives in static fields that outlive a test (the process is not restarted and
     * the clock starts again): ButterKnife's flag is turned back on by a runnable posted to the
     * looper, and the app's last-click times may lie ahead of the new clock. Set them as at a start.
     */
    /** Starts the app logged in and waits for the first tab's teachers and the user info. */
    private Activity home(String mobile) throws Exception {
        // The mobile number chooses the account; 13800000003 is the one without permission.
        loggedIn(mobile);
        Activity home = launchApp();
        RecyclerView list = tab(home).findViewById(R.id.job_recyclerView);
        // Rows laid out and a stored userId must both hold before any test taps.
        waitFor(() -> list.getChildCount() > 0 && !AbSharedUtil.getString(RuntimeEnvironment.getApplication(), "userId").isEmpty());
        return home;
    }

    private static View tab(Activity home) {
        return find(((FragmentActivity) home).getSupportFragmentManager().getFragments()).getView();
    }

    private static HomeFiveFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            // Depth-first through each fragment's child managers; the first HomeFiveFragment found
            // wins, and null means none.
            if (f instanceof HomeFiveFragment) return (HomeFiveFragment) f;
            HomeFiveFragment in = find(f.getChildFragmentManager().getFragments());
            if (in != null) return in;
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Reads through the window's decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only rows currently laid out are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), id));
        return out;
    }

    /** Opens the teacher page that {@code from} started, keeping its controller to pause and close it. */
    private ActivityController<VideoPlayActivity> teacherPage(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the page through create, start and resume; the returned controller lets
        // tests pause and destroy it later.
        ActivityController<VideoPlayActivity> page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        // Name and sign-up text come from the network, so the page is returned only once both are
        // filled.
        waitFor(() -> text(page.get(), R.id.teacherName).length() > 0 && text(page.get(), R.id.baomingTxt).length() > 0);
        return page;
    }

    /** The update dialog's OK, or null when the dialog is not showing. */
    private static View updateOk(Activity home) {
        View decor = home.getWindow().getDecorView();
        // The dialog is found by its text in the home window, and OK is looked up in the same
        // decor view.
        return shows(decor, "发现新版本") ? decor.findViewById(R.id.btn_ok) : null;
    }

    @Test
    public void tabListsTeachersWithTheirCoursesAndTheCourseTypeTiles() throws Exception {
        View tab = tab(home("13800000001"));
        RecyclerView list = tab.findViewById(R.id.job_recyclerView);
        assertEquals(8, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("刘建国", text(first, R.id.teacherName));
        assertEquals("北京", text(first, R.id.cityName));
        assertEquals("十年职业规划咨询经验，帮助上千名学生找到方向。", text(first, R.id.titleTxtg));
        assertEquals("课程1:中职生职业生涯规划", text(first, R.id.kcOne));
        assertEquals("课程2:求职面试技巧", text(first, R.id.kcTwo));
        // The second teacher's second course line is hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.kcTwo).getVisibility());
        // seven course types (their own request): names cut to five characters, all seven tiles and "全部" shown
        waitFor(() -> !text(tab, R.id.home_txt).isEmpty());
        // Names longer than five characters are cut, so only the first five show.
        assertEquals("职业规划指", text(tab, R.id.home_txt));
        assertEquals("汽车维修技", text(tab, R.id.order_txt));
        assertEquals("商务礼仪", text(tab, R.id.me_txt23));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.me_lin23).getVisibility());
        assertTrue(shows(tab.findViewById(R.id.me_lin22), "全部"));
    }

    @Test
    public void aPullToRefreshThatCannotReachTheServerSaysSoAndEnds() throws Exception {
        ViewGroup refresh = tab(home("13800000001")).findViewById(R.id.twinkling_refreshlayout);
        // The refresh header is the layout's last child.
        View header = refresh.getChildAt(refresh.getChildCount() - 1);
        assertTrue(header instanceof ProgressLayout);
        // Stopping the server makes the refresh request fail.
        server.stop();
        long t = SystemClock.uptimeMillis();
        // DOWN at y=100, MOVE to 400, UP at 700: a 600 px downward pull, all sharing time t.
        int[][] pull = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 700}};
        for (int[] e : pull) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], refresh.getWidth() / 2f, e[1], 0));
        // The header shows as soon as the finger lifts and hides only after the failure toast.
        assertEquals(View.VISIBLE, header.getVisibility());
        waitForToast("网络连接失败，请检查网络");
        waitFor(() -> header.getVisibility() == View.GONE);
    }

    @Test
    public void bannerShowsTheProjectBannersAndOpensTheOneTapped() throws Exception {
        Activity home = home("13800000001");
        ViewPager pager = (ViewPager) ((ViewGroup) tab(home).findViewById(R.id.banner2)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Two project banners; tapping the first passes its id and title to the project page.
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(SchoolCooperaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("idfrombanner"));
        assertEquals("精工机械订单班", detail.getStringExtra("title"));
    }

    @Test
    public void aBannerAnswerWithoutBannersLeavesTheTabAsItIs() throws Exception {
        // OkHttpUtils calls now get a JSON answer with code 10002 and no banners, while the
        // teacher list still loads all 8 rows.
        OkHttpUtils.initClient(RetrofitClient.getOkHttpClient().newBuilder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":\"10002\",\"msg\":\"维护中\"}")).build()).build());
        View tab = tab(home("13800000001"));
        waitFor(() -> RetrofitClient.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idleFor(100);
        assertNull(((ViewPager) ((ViewGroup) tab.findViewById(R.id.banner2)).getChildAt(0)).getAdapter());
        assertEquals(8, ((RecyclerView) tab.findViewById(R.id.job_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aUserWithoutPermissionIsStoppedAtEveryTap() throws Exception {
        Activity home = home("13800000003");
        View tab = tab(home);
        tab.findViewById(R.id.order_lin).performClick();
        waitForToast("权限不足！");
        // Cleared so the second wait needs a new toast, not the first one.
        ShadowToast.reset();
        ((RecyclerView) tab.findViewById(R.id.job_recyclerView)).getChildAt(0).performClick();
        waitForToast("权限不足！");
        // Neither tap started an activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aTileOpensItsCategoryWithSubCategoriesAndTeachers() throws Exception {
        Activity home = home("13800000001");
        tab(home).findViewById(R.id.order_lin).performClick();
        Activity categories = next(home);
        assertTrue(categories instanceof DoubleRecyclerViewActivity);
        RecyclerView left = categories.findViewById(R.id.rv_sort_left);
        RecyclerView subs = categories.findViewById(R.id.job_recyclerView2);
        RecyclerView teachers = categories.findViewById(R.id.job_recyclerView);
        waitFor(() -> teachers.getChildCount() == 2);
        assertEquals(7, left.getChildCount());
        // The tile tapped is the second category, so its marker shows and the first one's is
        // hidden.
        assertEquals(View.VISIBLE, left.getChildAt(1).findViewById(R.id.view).getVisibility());
        assertEquals(View.INVISIBLE, left.getChildAt(0).findViewById(R.id.view).getVisibility());
        assertEquals(List.of("全部", "发动机", "汽车电器"), texts(subs, R.id.recycle_text));
        assertEquals(List.of("陈海峰", "周丽"), texts(teachers, R.id.laoshiName));

        subs.getChildAt(1).performClick();
        waitFor(() -> teachers.getChildCount() == 1);
        assertEquals(List.of("陈海峰"), texts(teachers, R.id.laoshiName));

        // The sixth category hides the sub-category row and lists a single teacher.
        left.getChildAt(5).performClick();
        waitFor(() -> texts(teachers, R.id.laoshiName).equals(List.of("马丽娜")));
        assertEquals(View.GONE, subs.getVisibility());

        teachers.getChildAt(0).performClick();
        Intent page = shadowOf(categories).getNextStartedActivity();
        assertEquals("two", page.getAction());
        // A teacher row from this screen opens with action "two" and the category's type "7".
        assertEquals("7", page.getStringExtra("type"));
        categories.findViewById(R.id.rl_back).performClick();
        assertTrue(categories.isFinishing());
    }

    @Test
    public void allInTheSubCategoryRowListsEveryTeacherOfTheCategory() throws Exception {
        Activity home = home("13800000001");
        tab(home).findViewById(R.id.order_lin).performClick();
        Activity categories = next(home);
        RecyclerView subs = categories.findViewById(R.id.job_recyclerView2);
        RecyclerView teachers = categories.findViewById(R.id.job_recyclerView);
        waitFor(() -> subs.getChildCount() == 3 && teachers.getChildCount() == 2);
        TextView all = subs.getChildAt(0).findViewById(R.id.recycle_text);
        assertEquals("全部", all.getText().toString());
        // Kept so the wait needs a new adapter; the old list also has 2 rows, so a row count alone
        // would pass without a reload.
        RecyclerView.Adapter<?> before = teachers.getAdapter();
        subs.getChildAt(0).performClick();
        waitFor(() -> teachers.getAdapter() != before && teachers.getChildCount() == 2);
        assertEquals(List.of("陈海峰", "周丽"), texts(teachers, R.id.laoshiName));
        TextView chosen = subs.getChildAt(0).findViewById(R.id.recycle_text);
        // The chosen sub-category gets the select_true_button background.
        assertEquals(R.drawable.select_true_button, shadowOf(chosen.getBackground()).getCreatedFromResId());

        // after a sub-category, "全部" lists the whole category again
        subs.getChildAt(1).performClick();
        waitFor(() -> teachers.getChildCount() == 1);
        subs.getChildAt(0).performClick();
        waitFor(() -> teachers.getChildCount() == 2);
        assertEquals(List.of("陈海峰", "周丽"), texts(teachers, R.id.laoshiName));
    }

    @Test
    public void aTeacherRowOpensTheTeacherPage() throws Exception {
        Activity home = home("13800000001");
        ((RecyclerView) tab(home).findViewById(R.id.job_recyclerView)).getChildAt(0).performClick();
        VideoPlayActivity page = teacherPage(home).get();
        assertEquals("刘建国", text(page, R.id.teacherName));
        assertEquals("十年职业规划咨询经验，帮助上千名学生找到方向。", text(page, R.id.teacherJS));
        assertTrue(text(page, R.id.twoTxt2).startsWith("个人简介"));
        assertTrue(text(page, R.id.twoTxt3).contains("中职生职业生涯规划、求职面试技巧"));
        assertEquals("立即报名", text(page, R.id.baomingTxt));
        assertTrue(page.findViewById(R.id.baomingTxt).isEnabled());
        MyJzvdStd player = page.findViewById(R.id.jz_video);
        // The player is set up with this video URL and title.
        assertEquals("http://vfx.mtime.cn/Video/2019/03/14/mp4/190314223540373995.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals("我是标题", player.jzDataSource.title);
    }

    @Test
    public void signingUpShowsTheDialogAndTheButtonThenReadsDone() throws Exception {
        Activity home = home("13800000001");
        RecyclerView list = tab(home).findViewById(R.id.job_recyclerView);
        list.getChildAt(1).performClick();
        VideoPlayActivity page = teacherPage(home).get();
        assertEquals("立即报名", text(page, R.id.baomingTxt));
        page.findViewById(R.id.baomingTxt).performClick();
        waitFor(() -> "报名成功".equals(text(page, R.id.baomingTxt)));
        assertFalse(page.findViewById(R.id.baomingTxt).isEnabled());
        View close = page.getWindow().getDecorView().findViewById(R.id.xRel);
        // Sign-up also shows a dialog whose close view is visible.
        assertTrue(close != null && close.isShown());

        list.getChildAt(1).performClick();
        VideoPlayActivity again = teacherPage(home).get();
        // Opened again, the page shows the done state from the server with the button disabled.
        assertEquals("报名成功", text(again, R.id.baomingTxt));
        assertFalse(again.findViewById(R.id.baomingTxt).isEnabled());
    }

    @Test
    public void theAnchorTabsScrollThePageToTheirSection() throws Exception {
        Activity home = home("13800000001");
        ((RecyclerView) tab(home).findViewById(R.id.job_recyclerView)).getChildAt(0).performClick();
        VideoPlayActivity page = teacherPage(home).get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.inside_tab)).getChildAt(0);
        View scroll = page.findViewById(R.id.sv_aiming_point);
        // 50 dp in pixels, e.g. 100 at density 2; a tab scrolls its section to 50 dp below the
        // top, so scrollY equals the section's top minus cover.
        int cover = Math.round(50 * page.getResources().getDisplayMetrics().density);
        tabs.getChildAt(1).performClick();
        idleFor(1000);
        assertEquals(page.findViewById(R.id.aiming_point2).getTop() - cover, scroll.getScrollY());
        // Once the page has scrolled, the outside tab strip is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.outside_tab).getVisibility());
        tabs.getChildAt(0).performClick();
        idleFor(1000);
        assertEquals(page.findViewById(R.id.aiming_point1).getTop() - cover, scroll.getScrollY());
        // scrolled down by hand, the first tab (still the selected one) scrolls back to its section
        long t = SystemClock.uptimeMillis();
        // A drag from y=1200 up to 200 scrolls the content down by hand.
        int[][] drag = {{MotionEvent.ACTION_DOWN, 1200}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}};
        for (int[] e : drag) scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], scroll.getWidth() / 2f, e[1], 0));
        idleFor(1000);
        assertTrue(scroll.getScrollY() > page.findViewById(R.id.aiming_point1).getTop());
        tabs.getChildAt(0).performClick();
        idleFor(1000);
        scroll.computeScroll(); // the host draws no frames: one step ends the smooth scroll
        assertEquals(page.findViewById(R.id.aiming_point1).getTop() - cover, scroll.getScrollY());
    }

    @Test
    public void thePlayerIsReleasedOnPauseAndTheDwellTimeReportedOnClose() throws Exception {
        Activity home = home("13800000001");
        ((RecyclerView) tab(home).findViewById(R.id.job_recyclerView)).getChildAt(0).performClick();
        ActivityController<VideoPlayActivity> page = teacherPage(home);
        MyJzvdStd player = page.get().findViewById(R.id.jz_video);
        // The static flag outlives a test, so it is reset for the mobile-data dialog to appear.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        player.startButton.performClick();
        AlertDialog mobileDataTip = ShadowAlertDialog.getLatestAlertDialog(); // not on Wi-Fi: asks first
        assertTrue(mobileDataTip.isShowing());
        mobileDataTip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        // Emptied so the dwell event is at index 0; the 3000 ms idle becomes the reported 3
        // seconds.
        JAnalyticsInterface.events.clear();
        idleFor(3000);

        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
        // Pausing releases the player: no current player and its state back to normal.
        page.pause();
        assertNull(Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_NORMAL, player.state);
        // The dwell event is recorded by the time destroy has run, with the teacher's id "1" and
        // name.
        page.stop().destroy();
        BrowseEvent dwell = (BrowseEvent) JAnalyticsInterface.events.get(0);
        assertEquals("1", dwell.browseId);
        assertEquals("刘建国", dwell.browseName);
        assertEquals(3f, dwell.browseDuration, 0f);
    }

    @Test
    public void aNewerVersionAsksToUpdateAndOkDownloadsAndInstallsTheFile() throws Exception {
        Activity home = home("13800000001");
        waitFor(() -> updateOk(home) != null);
        View ok = updateOk(home);
        // Showing the dialog stores today's date under "LASRTIME".
        assertEquals(CommonUtils.getNowDate(), AbSharedUtil.getString(RuntimeEnvironment.getApplication(), "LASRTIME"));
        ok.performClick();
        Intent download = shadowOf(home).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), download.getComponent().getClassName());
        // The started service does not run by itself here, so it is built and its intent handled
        // at once.
        Robolectric.buildIntentService(MyIntentService.class, download).create().handleIntent();
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "huipai.apk");
        assertEquals("stub update package 1.1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // After the download the app asks to install the file as an APK.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theUpdateDialogShowsAtMostOnceADay() throws Exception {
        Activity first = home("13800000001");
        waitFor(() -> updateOk(first) != null);
        // A second launch on the same day.
        Activity later = launchApp();
        // the answer arrived: the tab resets the flag before asking, a newer version sets it again
        waitFor(() -> AbSharedUtil.getInt(RuntimeEnvironment.getApplication(), "ISUPDATEVERSION") == 1);
        // With today's date stored, the second launch shows no dialog even though the flag is set.
        assertNull(updateOk(later));
    }
}
