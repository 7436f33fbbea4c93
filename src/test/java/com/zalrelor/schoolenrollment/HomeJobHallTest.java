/*
 * Robolectric tests that start the app logged in, then drive the home activity's bottom tabs and
 * the job hall fragment by clicks, scrolls and synthetic touches, and check the rows, toasts and
 * started intents against the test server's data. The shared fields home and hall are set by
 * launchApp and openHall, so every helper that reads hall needs openHall to have run first. Rows
 * are read by binding fresh view holders through the list's own adapter, which reaches positions
 * that are not on screen. After each action that sends requests, quiet waits until OkHttp's
 * dispatcher is empty and the main looper has run, so later assertions do not race with responses
 * still arriving.
 */
package com.zalrelor.schoolenrollment;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrelor.schoolenrollment.data.FilterEntity;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;
import com.zalrelor.schoolenrollment.request.RetrofitClient;
import com.zalrelor.schoolenrollment.ui.activity.DemandSearchActivity;
import com.zalrelor.schoolenrollment.ui.activity.DemandSearchActivity2;
import com.zalrelor.schoolenrollment.ui.activity.HomeHuiPaiPageActivity;
import com.zalrelor.schoolenrollment.ui.activity.JumpBearingActivity;
import com.zalrelor.schoolenrollment.ui.activity.LoginActivity;
import com.zalrelor.schoolenrollment.ui.activity.NewsDetailActivity;
import com.zalrelor.schoolenrollment.ui.fragment.HomeDemandHallFragment4;
import com.zalrelor.schoolenrollment.ui.fragment.HomeFiveFragment;
import com.zalrelor.schoolenrollment.ui.fragment.HomePersonalCenterFragment;
import com.zalrelor.schoolenrollment.ui.fragment.HomeSchoolCooperaFragment;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.tagflowlayout.BaseTagView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen with its four tabs, and the job hall: list, paging, filters, banner, recommended lists. */
public class HomeJobHallTest extends AppTestBase {
    /**
     * Set by each test through launchApp; hall is set only by openHall, so tests that skip
     * openHall must not use the hall helpers.
     */
    private Activity home;
    private View hall;

    /** Each test is a new app process: the static click and back-press guards start unset. */
    private Fragment tabRoot(Class<?> type) {
        // Only the activity's first top-level fragment is searched; the tab fragments are its
        // children, tagged with their class's full name, so a child under any other tag gives
        // null.
        Fragment alex = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
        return alex.getChildFragmentManager().findFragmentByTag(type.getName());
    }

    /**
     * Tabs are the children of bottombar in order, 0 to 3; index 2 is the job hall.
     */
    private View tab(int position) {
        return ((ViewGroup) home.findViewById(R.id.bottombar)).getChildAt(position);
    }

    /** From the app's start, logged in: opens the job hall tab and waits for its first page and the user info. */
    private void openHall(String mobile) throws Exception {
        loggedIn(mobile);
        home = launchApp();
        // A click on tab 2 creates the hall's view only once the main looper runs, so getView is
        // read after idle.
        tab(2).performClick();
        idle();
        hall = tabRoot(HomeDemandHallFragment4.class).getView();
        // The first page, 15 rows from the server, and the banner adapter arrive asynchronously
        // and separately, so both are awaited.
        waitFor(() -> rows() == 15 && banner().getAdapter() != null);
        // User info and other start-up requests may still be running after the list shows, so the
        // hall is left quiet before any test acts.
        quiet();
    }

    /** Waits until no request is running and the answers have reached the main thread. */
    private void quiet() throws Exception {
        Dispatcher d = RetrofitClient.getOkHttpClient().dispatcher();
        // A callback of a call that has just finished may enqueue another call, so one empty
        // reading is not enough; checking twice, with a 100 ms pause between, catches such a
        // chain.
        for (int i = 0; i < 2; i++) {
            waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            Thread.sleep(100);
        }
        // Responses are delivered to the main looper, so idle is needed for their results to reach
        // the views.
        idle();
    }

    private RecyclerView list() {
        return hall.findViewById(R.id.job_recyclerView);
    }

    private int rows() {
        return list().getAdapter().getItemCount();
    }

    private ViewPager banner() {
        // The banner is the first child of the banner2 container; if the pager moves within that
        // container, this cast fails.
        return (ViewPager) ((ViewGroup) hall.findViewById(R.id.banner2)).getChildAt(0);
    }

    /** Row at a position, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private View row(int position) {
        // A new holder is created and bound for each call instead of reading laid-out children, so
        // rows such as 11, 12 or 19 can be checked without scrolling; the view is never attached
        // to the list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list().getAdapter();
        RecyclerView.ViewHolder holder = a.createViewHolder(list(), a.getItemViewType(position));
        a.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean visible(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(View v) {
        v.performClick();
        idle();
    }

    private void tapTag(ViewGroup grid, String key) {
        click(tag(grid, key));
    }

    private static BaseTagView<?> tag(ViewGroup grid, String key) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            BaseTagView<?> t = (BaseTagView<?>) grid.getChildAt(i);
            // A tag matches when the text of its first child equals key exactly; the loop returns
            // the first such tag.
            if (((TextView) t.getChildAt(0)).getText().toString().equals(key)) return t;
        }
        // Thrown as an assertion failure so the test report names the missing label.
        throw new AssertionError("no tag " + key);
    }

    private ViewGroup jobTypeTags() {
        // The more-filters panel also has a grid_top, so the lookup starts at ov_job_select.
        return hall.findViewById(R.id.ov_job_select).findViewById(R.id.grid_top);
    }

    private View moreFilters() {
        return hall.findViewById(R.id.lin_left);
    }

    /** Scrolls the list to its end, which asks for the next page. */
    private void scrollToEnd() {
        // RecyclerView stops at its last item, so the large offset always lands at the end.
        list().scrollBy(0, 1000000);
        idle();
    }

    private void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // The gesture starts 100 px down at the horizontal centre; with dy 500 it moves to y 350
        // and then to 600 before lifting, over 150 ms.
        float x = v.getWidth() / 2f, y = 100;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    private Intent started() {
        // Each call consumes the intent it returns, so the next call gives the following started
        // activity, or null.
        return shadowOf(home).getNextStartedActivity();
    }

    private static String job(View row) {
        return text(row, R.id.tv_job_name);
    }

    @Test
    public void homeHostsFourTabsAndATapShowsItsPageAndHidesThePrevious() throws Exception {
        loggedIn("13800000001");
        home = launchApp();
        assertTrue(home instanceof HomeHuiPaiPageActivity);
        String[] labels = {"专家智库", "合作项目", "职位大厅", "我的"};
        for (int i = 0; i < 4; i++) assertTrue(shows(tab(i), labels[i]));
        assertTrue(tab(0).isSelected());
        // These fragment references are kept across the clicks below, so the assertions show that
        // each tab shows or hides the same instance rather than replacing it.
        Fragment five = tabRoot(HomeFiveFragment.class), hallTab = tabRoot(HomeDemandHallFragment4.class);
        assertFalse(five.isHidden());
        assertTrue(hallTab.isHidden() && tabRoot(HomeSchoolCooperaFragment.class).isHidden()
                && tabRoot(HomePersonalCenterFragment.class).isHidden());

        click(tab(2));
        assertTrue(tab(2).isSelected() && !tab(0).isSelected());
        assertFalse(hallTab.isHidden());
        assertTrue(five.isHidden());

        click(tab(1));
        assertFalse(tabRoot(HomeSchoolCooperaFragment.class).isHidden());
        assertTrue(hallTab.isHidden());
        click(tab(3));
        assertFalse(tabRoot(HomePersonalCenterFragment.class).isHidden());
        assertTrue(tabRoot(HomeSchoolCooperaFragment.class).isHidden());
    }

    @Test
    public void backTwiceQuicklyLeavesTheApp() throws Exception {
        loggedIn("13800000001");
        home = launchApp();
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After 2100 ms the first press has expired, so this press shows the hint again instead of
        // leaving.
        idleFor(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // Pressed again within 500 ms, the app finishes, so the exit window lies between 500 and
        // 2100 ms.
        idleFor(500);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theJobHallShowsTheFirstPageOfJobsWithTheirDetails() throws Exception {
        openHall("13800000001");
        View first = row(0);
        assertEquals("数控车床操作工", job(first));
        assertEquals("5000-7000元/月", text(first, R.id.tv_month_money));
        assertTrue(visible(first, R.id.hot_log));
        assertFalse(visible(first, R.id.hot_log2) || visible(first, R.id.hot_log3));
        assertEquals("3个月", text(first, R.id.tv_internship_cycle));
        assertEquals(3, ((ViewGroup) first.findViewById(R.id.tag_job_waflar)).getChildCount());
        assertTrue(shows(first.findViewById(R.id.tag_job_waflar), "五险一金"));
        assertEquals("北京", text(first, R.id.tv_company_address));
        assertEquals("数控技术", text(first, R.id.tv_profession));
        assertEquals("20人", text(first, R.id.tv_demand_num));
        assertEquals("北京精工机械有限公司", text(first, R.id.tv_company_name));

        // Row 4 carries two badges; rows 8, 11 and 12 cover the other salary texts, and row 11 has
        // an empty profession that shows as empty text.
        View both = row(4);
        assertTrue(visible(both, R.id.hot_log) && visible(both, R.id.hot_log3) && !visible(both, R.id.hot_log2));
        assertEquals("薪资面议", text(row(8), R.id.tv_month_money));
        View below = row(11);
        assertEquals("5000元/月以下", text(below, R.id.tv_month_money));
        assertEquals("6个月", text(below, R.id.tv_internship_cycle));
        assertEquals("", text(below, R.id.tv_profession));
        assertEquals("5000元/月以上", text(row(12), R.id.tv_month_money));
        assertEquals(View.GONE, hall.findViewById(R.id.lin_empty_view).getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndPullToRefreshReloadsTheFirst() throws Exception {
        openHall("13800000001");
        scrollToEnd();
        // Scrolling to the end asks for page 2, which adds 5 rows for 20 in total.
        waitFor(() -> rows() == 20);
        assertEquals("叉车司机", job(row(19)));

        list().scrollToPosition(0);
        idle();
        // The pull starts from the top of the list; after it the list holds 15 rows again, so a
        // refresh replaces the rows instead of appending them.
        drag(hall.findViewById(R.id.twinkling_refreshlayout), 500);
        waitFor(() -> rows() == 15);
        assertEquals("数控车床操作工", job(row(0)));
    }

    @Test
    public void anEmptyNextPageShowsNoMoreData() throws Exception {
        openHall("13800000001");
        click(hall.findViewById(R.id.ll_filter));
        tapTag(moreFilters().findViewById(R.id.grid_salary), "5000~6000");
        click(moreFilters().findViewById(R.id.bt_confirm));
        // The filtered first page also has 15 rows, like the unfiltered one, so the wait also
        // checks the first and last titles to know the new list has arrived.
        waitFor(() -> rows() == 15 && job(row(0)).equals("数控车床操作工") && job(row(14)).equals("叉车司机"));
        quiet();

        scrollToEnd();
        // The filtered second page is empty: a toast shows and the row count stays 15.
        waitForToast("没有更多数据了");
        assertEquals(15, rows());
    }

    @Test
    public void eachFilterReloadsTheListWithWhatTheServerMatches() throws Exception {
        openHall("13800000001");
        click(hall.findViewById(R.id.ll_category_city));
        ListView provinces = hall.findViewById(R.id.lv_left_city);
        assertEquals("北京市", ((FilterEntity) provinces.getItemAtPosition(1)).getKey());
        // The item click needs a view for the row, so one is made from the adapter at index 1, the
        // province checked above.
        provinces.performItemClick(provinces.getAdapter().getView(1, null, provinces), 1, 1);
        idle();
        assertEquals("北京市", text(hall, R.id.tv_category_city));
        // Filters add up: the city leaves 4 rows, two categories leave 2, the more-filters tags
        // leave 1, and a further education tag leaves none.
        waitFor(() -> rows() == 4);
        for (int i = 0; i < 4; i++) assertEquals("北京", text(row(i), R.id.tv_company_address));
        quiet();

        click(hall.findViewById(R.id.ll_category));
        tapTag(jobTypeTags(), "技工");
        tapTag(jobTypeTags(), "客服");
        click(hall.findViewById(R.id.ov_job_select).findViewById(R.id.bt_confirm));
        assertEquals("职位类别(2)", text(hall, R.id.tv_category));
        waitFor(() -> rows() == 2);
        assertEquals("数控车床操作工", job(row(0)));
        assertEquals("在线客服专员", job(row(1)));
        quiet();

        click(hall.findViewById(R.id.ll_filter));
        tapTag(moreFilters().findViewById(R.id.grid_top), "五险一金");
        tapTag(moreFilters().findViewById(R.id.grid_bottom), "中专/技校");
        tapTag(moreFilters().findViewById(R.id.grid_salary), "6000~7000");
        click(moreFilters().findViewById(R.id.bt_confirm));
        waitFor(() -> rows() == 1);
        assertEquals("数控车床操作工", job(row(0)));
        quiet();

        click(hall.findViewById(R.id.ll_filter));
        tapTag(moreFilters().findViewById(R.id.grid_bottom), "大专");
        click(moreFilters().findViewById(R.id.bt_confirm));
        waitFor(() -> hall.findViewById(R.id.lin_empty_view).getVisibility() == View.VISIBLE);
        // With no match, the empty view replaces the list rather than sitting above it.
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void atMostFiveJobCategoriesCanBeChosen() throws Exception {
        openHall("13800000001");
        click(hall.findViewById(R.id.ll_category));
        ViewGroup tags = jobTypeTags();
        assertEquals(9, tags.getChildCount());
        String[] five = {"技工", "销售", "餐饮", "物流仓储", "电子/电气"};
        // The toast count is noted before the taps, so an unchanged count shows that none of the
        // first five taps raised a toast.
        int toasts = ShadowToast.shownToastCount();
        for (String key : five) tapTag(tags, key);
        assertEquals(toasts, ShadowToast.shownToastCount());

        tapTag(tags, "教育/培训");
        assertEquals("最多只能选择5个职位类别", ShadowToast.getTextOfLatestToast());
        // The sixth tap is refused and its tag stays unchecked, while the five chosen before it
        // stay checked.
        assertFalse(tag(tags, "教育/培训").isChecked());
        for (String key : five) assertTrue(key, tag(tags, key).isChecked());

        click(hall.findViewById(R.id.ov_job_select).findViewById(R.id.bt_confirm));
        waitFor(() -> rows() == 13);
        // The 13 rows returned contain none of the jobs from the categories left unchosen.
        for (int i = 0; i < 13; i++) assertFalse(job(row(i)).matches("课程顾问|少儿编程助教|前台接待|在线客服专员|电话客服|汽车.*"));
    }

    @Test
    public void aBannerTapOpensTheNewsItemItNames() throws Exception {
        openHall("13800000001");
        assertEquals(2, banner().getAdapter().getCount());
        click(banner().getChildAt(0));
        Intent intent = started();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("NewsDetailFromBanner", intent.getAction());
        assertEquals("201", intent.getStringExtra("idfrombanner"));
        assertEquals("2020年职业院校招生政策解读", intent.getStringExtra("title"));
        // The image extra is the server's base address followed by the image path, so it depends
        // on the port of this run.
        assertEquals(server.baseAddress() + "/img/news201.png", intent.getStringExtra("imageUrl"));
    }

    @Test
    public void theRecommendedListsAndTheSearchBarOpenTheirScreens() throws Exception {
        openHall("13800000001");
        int[] ids = {R.id.home_lin, R.id.me_lin, R.id.order_lin};
        // Each of the three entries opens the same screen; only the recommend extra, 2, 4 or 16,
        // tells them apart.
        String[] recommend = {"2", "4", "16"};
        for (int i = 0; i < 3; i++) {
            click(hall.findViewById(ids[i]));
            Intent intent = started();
            assertEquals(DemandSearchActivity2.class.getName(), intent.getComponent().getClassName());
            assertEquals(recommend[i], intent.getStringExtra("recommend"));
        }
        click(hall.findViewById(R.id.ll2));
        assertEquals(DemandSearchActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aJobTapOpensItsDetail() throws Exception {
        openHall("13800000001");
        // Child 1 is the second row on screen; the intent carries that row's item serialized and
        // index 2, the hall's tab.
        click(list().getChildAt(1));
        Intent intent = started();
        assertEquals(JumpBearingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("index", 0));
        assertEquals("电子装配技术员", ((HomeJobListItem) intent.getSerializableExtra("serializable")).getTitle());
    }

    @Test
    public void aUserWithoutPermissionIsRefusedTheTaps() throws Exception {
        // This number logs in as a user without permission: both taps only toast, and no screen is
        // started.
        openHall("13800000003");
        click(list().getChildAt(0));
        assertEquals("权限不足！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(hall.findViewById(R.id.home_lin));
        assertEquals("权限不足！", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void anExpiredSessionLeadsToLogin() throws Exception {
        loggedIn("13800000001");
        home = launchApp();
        // The token is replaced after launch and before the hall is opened, so the hall's first
        // request carries it; the app then clears the stored token to an empty string, toasts,
        // opens login and finishes home.
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        click(tab(2));
        waitFor(() -> {
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", AbSharedUtil.getString(home, "token"));
        assertTrue(home.isFinishing());
    }
}
