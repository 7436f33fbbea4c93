/*
 * Robolectric tests of job search, the recommended lists, the JumpBearingActivity job page with
 * its WebView bridge, the user's collected jobs and the chat. Each test logs in through home,
 * which saves the token for collect and URL checks and sets hall; for the hall tab it also waits
 * until the fragment's private status field reads "1". The click helper clicks an id, preferring
 * the hall's view, and returns the activity that was started. Where a test needs to drive an
 * activity's lifecycle, it builds that activity from the started intent with
 * Robolectric.buildActivity. Before each test, the chat client's private logged-in flag is reset
 * through reflection.
 */
package com.zalrelor.schoolenrollment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatClient;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;
import com.zalrelor.schoolenrollment.kefu.ChatAcActivity;
import com.zalrelor.schoolenrollment.request.RetrofitClient;
import com.zalrelor.schoolenrollment.ui.activity.DemandSearchActivity;
import com.zalrelor.schoolenrollment.ui.activity.DemandSearchActivity2;
import com.zalrelor.schoolenrollment.ui.activity.JumpBearingActivity;
import com.zalrelor.schoolenrollment.ui.activity.LoginActivity;
import com.zalrelor.schoolenrollment.ui.fragment.HomeDemandHallFragment4;
import com.zalrelor.schoolenrollment.util.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job search, the recommended lists, the job detail with its page bridge, my collected jobs and the chat. */
public class JobSearchTest extends AppTestBase {
    /**
     * The token returned by loggedIn, used to build direct server calls and to check the job
     * page's URL.
     */
    private String token;
    /** The job hall's view (the first tab has views with the same ids). */
    private View hall;

    /** The chat stand-in is a static singleton: start each test not logged in, as a fresh process would. */
    @Before
    public void chatLoggedOut() throws Exception {
        // Set by field name through reflection; if the field is renamed, every test fails here
        // with NoSuchFieldException.
        Field loggedIn = ChatClient.class.getDeclaredField("mLoggedIn");
        loggedIn.setAccessible(true);
        loggedIn.set(ChatClient.getInstance(), false);
    }

    /** Logs in, starts the app, shows the given tab and waits until the job hall knows the user's status. */
    private Activity home(int tab) throws Exception {
        token = loggedIn("13800000001");
        Activity home = launchApp();
        ((ViewGroup) home.findViewById(R.id.bottombar)).getChildAt(tab).performClick();
        idle();
        // The hall fragment is looked up for any tab: as the home tests show, all four tabs exist
        // from launch, with the others hidden.
        HomeDemandHallFragment4 fragment = find(home, HomeDemandHallFragment4.class);
        hall = fragment.getView();
        // Only the hall tab waits for the status, so tests that start on another tab go on before
        // the hall's user request has finished.
        if (tab != 2) return home;
        Field status = HomeDemandHallFragment4.class.getDeclaredField("mStatue");
        status.setAccessible(true);
        // The status arrives from a network request and has no visible sign, so the private field
        // is polled through reflection until it reads "1".
        waitFor(() -> "1".equals(get(status, fragment)));
        return home;
    }

    private static Object get(Field f, Object o) {
        try {
            // The checked exception is wrapped so that get can be called inside waitFor's lambda.
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static <F extends Fragment> F find(Activity activity, Class<F> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                // Returns the first child fragment of that type across all top-level fragments, in
                // manager order.
                if (type.isInstance(c)) return type.cast(c);
            }
        }
        throw new AssertionError("no " + type);
    }

    /** Clicks the view (in the job hall when from is home) and opens what it started. */
    private Activity click(Activity from, int id) {
        (hall != null && hall.findViewById(id) != null ? hall : from.getWindow().getDecorView()).findViewById(id).performClick();
        idle();
        return next(from);
    }

    private void collect(String jobId) throws Exception {
        // Collects a job by calling the server directly with the saved token, so this must run
        // after home; the response body is ignored, and the stream is closed to end the request.
        new java.net.URL(server.baseAddress() + "/job/collect?collect=1&jobId=" + jobId + "&token=" + token).openStream().close();
    }

    private static int rows(View list) {
        RecyclerView rv = (RecyclerView) list;
        // A list without an adapter counts as 0 rows, so polling before data arrives gives 0
        // instead of throwing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private void tapRow(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the list
        // is scrolled and idled first.
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static Object item(View list, int position) {
        // Reads the data item from the adapter, not from the view, so any position can be checked.
        return ((BGARecyclerViewAdapter<?>) ((RecyclerView) list).getAdapter()).getItem(position);
    }

    private static HomeJobListItem job(View list, int position) {
        return (HomeJobListItem) item(list, position);
    }

    /** Types the keyword and taps the search kind at that row (0 enterprise, 1 job, 2 major). */
    private RecyclerView search(Activity search, String keyword, int kind) {
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText(keyword);
        idle();
        RecyclerView rv = search.findViewById(R.id.rv_search_data);
        tapRow(rv, kind);
        // After a kind is tapped, the same list switches from the three kind rows to job items, so
        // the wait ends when the list is empty or its first item is a job.
        waitFor(() -> rows(rv) == 0 || item(rv, 0) instanceof HomeJobListItem);
        return rv;
    }

    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y: down at 50, moves to 400 and 700, up at 700, all at x
        // 200 and all stamped with the same time t.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 700},
                {MotionEvent.ACTION_UP, 700}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 200, e[1], 0));
        }
    }

    /** Opens the detail of the hall's first job. */
    private Activity detail() throws Exception {
        Activity home = home(2);
        RecyclerView list = hall.findViewById(R.id.job_recyclerView);
        waitFor(() -> rows(list) > 0);
        tapRow(list, 0);
        Activity page = next(home);
        assertTrue(page instanceof JumpBearingActivity);
        return page;
    }

    /** Calls a method of the page's JavaScript bridge "control", as the page's script would. */
    private void bridge(Activity page, String method, Object... args) throws Exception {
        Object control = shadowOf((WebView) page.findViewById(R.id.web_jobdetalis)).getJavascriptInterface("control");
        // Every declared method with that name is invoked with the same args, so overloads that do
        // not take them throw IllegalArgumentException.
        for (Method m : control.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(control, args);
            }
        }
        idle();
    }

    @Test
    public void aKeywordOffersThreeKindsTappingOneListsTheJobsAndTheBarClearsAndCloses() throws Exception {
        Activity search = click(home(2), R.id.ll2);
        assertTrue(search instanceof DemandSearchActivity);
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        keyword.setText("客服");
        idle();
        RecyclerView rv = search.findViewById(R.id.rv_search_data);
        // Typing a keyword first offers three kind rows, shown by their labels; tapping kind 1
        // replaces them with the 2 matching jobs.
        assertEquals(3, rows(rv));
        assertTrue(shows(rv, "搜企业") && shows(rv, "搜职位") && shows(rv, "搜专业"));
        tapRow(rv, 1);
        waitFor(() -> shows(rv, "电话客服"));
        assertTrue(shows(rv, "在线客服专员"));
        assertEquals(2, rows(rv));

        search.findViewById(R.id.iv_clear).performClick();
        idle();
        assertEquals("", keyword.getText().toString());
        search.findViewById(R.id.iv_go_back).performClick();
        idle();
        assertTrue(search.isFinishing());
    }

    @Test
    public void loadMoreAddsTheNextPageAndRefreshGoesBackToTheFirst() throws Exception {
        Activity search = click(home(2), R.id.ll2);
        RecyclerView rv = search(search, "有限公司", 0);
        // The first page has 15 jobs; scrolling to the end adds 3 for 18, and a pull from the top
        // returns to 15 rows starting with 1001.
        assertEquals(15, rows(rv));
        rv.scrollBy(0, 100000);
        waitFor(() -> rows(rv) != 15);
        assertEquals(18, rows(rv));
        assertEquals("1003", job(rv, 2).getJobId());
        assertEquals("1020", job(rv, 17).getJobId());

        rv.scrollToPosition(0);
        idle();
        pullDown(search.findViewById(R.id.twinkling_refreshlayout));
        waitFor(() -> rows(rv) == 15);
        assertEquals("1001", job(rv, 0).getJobId());
    }

    @Test
    public void typingAgainWhileTheNextPageLoadsStillSearches() throws Exception {
        Activity search = click(home(2), R.id.ll2);
        RecyclerView rv = search(search, "有限公司", 0);
        // The scroll starts the next page's request, and the keyword changes while it is still
        // running.
        rv.scrollBy(0, 100000);
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("汽");
        // Only running calls are awaited, so the late page has finished before the new search is
        // made.
        waitFor(() -> RetrofitClient.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        RecyclerView found = search(search, "汽车", 1);
        waitFor(() -> rows(found) == 2);
        assertEquals("1007", job(found, 0).getJobId());
    }

    @Test
    public void aKeywordWithNoMatchShowsTheEmptyView() throws Exception {
        Activity search = click(home(2), R.id.ll2);
        RecyclerView rv = search(search, "宇航员", 1);
        waitFor(() -> search.findViewById(R.id.lin_empty_view).getVisibility() == View.VISIBLE);
        // A search with no match hides the list and shows the empty view.
        assertEquals(View.GONE, rv.getVisibility());
    }

    @Test
    public void aRecommendedListShowsItsKindWithBadgesAndSearchesWithinIt() throws Exception {
        Activity list = click(home(2), R.id.me_lin);
        assertTrue(list instanceof DemandSearchActivity2);
        assertEquals("急招岗位", ((TextView) list.findViewById(R.id.searchTxtTitle)).getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv_search_data);
        waitFor(() -> rows(rv) == 7);
        for (int i = 0; i < 7; i++) {
            // The recommend value is treated as a bit set: every row of the list opened with
            // recommend 4 has bit 4 set, and its first row shows the hot_log2 badge.
            assertEquals(4, job(rv, i).getRecommend() & 4);
        }
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hot_log2).getVisibility());

        Activity search = click(list, R.id.searchML);
        // A search from within the list passes action "one" and the list's recommend value as
        // key1, so its results stay in that kind: 1 job here against 2 in the full search.
        assertEquals("one", search.getIntent().getAction());
        assertEquals("4", search.getIntent().getStringExtra("key1"));
        RecyclerView found = search(search, "汽车", 1);
        waitFor(() -> rows(found) == 1);
        assertEquals("1007", job(found, 0).getJobId());
    }

    @Test
    public void leavingARecommendedListBeforeItsJobsArriveIsQuiet() throws Exception {
        Activity home = home(2);
        hall.findViewById(R.id.me_lin).performClick();
        idle();
        ActivityController<DemandSearchActivity2> list =
                Robolectric.buildActivity(DemandSearchActivity2.class, shadowOf(home).getNextStartedActivity()).setup();
        List<Throwable> crashes = new java.util.ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // The main thread's uncaught-exception handler is swapped so that a crash from a response
        // arriving after destroy is recorded instead of ending the run; finally restores it.
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            list.pause().stop().destroy();
            waitFor(() -> RetrofitClient.getOkHttpClient().dispatcher().runningCallsCount() == 0);
            idleFor(100);
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void aJobRowOpensItsPageWhichSharesGoesBackAndReportsTheTimeSpent() throws Exception {
        Activity home = home(2);
        RecyclerView list = hall.findViewById(R.id.job_recyclerView);
        waitFor(() -> rows(list) > 0);
        HomeJobListItem first = job(list, 0);
        tapRow(list, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("index", 0));
        // Built from the intent through a controller, so the page can later be destroyed to
        // trigger its analytics event.
        ActivityController<JumpBearingActivity> controller = Robolectric.buildActivity(JumpBearingActivity.class, intent).setup();
        idle();
        Activity page = controller.get();
        WebView web = page.findViewById(R.id.web_jobdetalis);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page loads the job detail with the saved token and ends with the row's jobId.
        assertTrue(url, url.contains("/job/jobDetail?token=" + token + "&") && url.endsWith("&jobId=" + first.getJobId()));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        page.findViewById(R.id.job_share_btn).performClick();
        idle();
        assertEquals(first.getTitle(), OnekeyShare.lastShown.title);
        // The share text is the salary bounds joined by the separator, followed by the currency
        // unit.
        assertEquals(first.getMonthSalaryFrom() + "——" + first.getMonthSalaryTo() + "元", OnekeyShare.lastShown.text);
        assertTrue(OnekeyShare.lastShown.url.endsWith("/public/jobDetail?jobId=" + first.getJobId()));

        // With two history entries, back goes back inside the WebView to the first URL instead of
        // finishing; rl_back finishes the page either way.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url.replace("/job/jobDetail?", "/job/collect?collect=1&"));
        page.onBackPressed();
        assertEquals(url, web.getUrl());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.rl_back).performClick();
        idle();
        assertTrue(page.isFinishing());

        // The page stays open 3000 ms; events are cleared just before destroy, so event 0 is the
        // browse report, with the job's id and a duration of 3 seconds.
        idleFor(3000);
        JAnalyticsInterface.events.clear();
        controller.pause().stop().destroy();
        BrowseEvent event = (BrowseEvent) JAnalyticsInterface.events.get(0);
        assertEquals(first.getJobId(), event.browseId);
        assertEquals(3, (int) event.browseDuration);
    }

    @Test
    public void theBridgeSavesThenDeletesTheJobInTheLocalTable() throws Exception {
        // Storage permissions are granted before the page opens, ahead of the saveJob call below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity page = detail();
        String jobId = ((HomeJobListItem) page.getIntent().getSerializableExtra("serializable")).getJobId();
        bridge(page, "saveJob");
        // All stored jobs are queried, so exactly one row shows that saveJob stored only this job;
        // after deleteJob, none remain.
        List<HomeJobListItem> saved = MyApplication.getLiteOrm().query(HomeJobListItem.class);
        assertEquals(1, saved.size());
        assertEquals(jobId, saved.get(0).getJobId());
        bridge(page, "deleteJob");
        assertTrue(MyApplication.getLiteOrm().query(HomeJobListItem.class).isEmpty());
    }

    /** A tap on a link of the page, as the WebView reports it. */
    private static WebResourceRequest link(String url) {
        // A main-frame GET with a user gesture and no headers, the form of a tapped link.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideThePageAndItsBridge() throws Exception {
        Activity page = detail();
        WebView web = page.findViewById(R.id.web_jobdetalis);
        String own = shadowOf(web).getLastLoadedUrl().replace("/job/jobDetail?", "/job/collect?collect=1&");
        // A URL on the page's own server stays in the WebView and returns false; another host
        // returns true and goes out as an ACTION_VIEW intent.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(own)));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link("https://www.example.org/jobs")));
        Intent browse = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://www.example.org/jobs", browse.getDataString());
    }

    @Test
    public void theBridgeDialsAndLeadsToLogin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity page = detail();
        // With CALL_PHONE granted, the bridge starts ACTION_CALL on a tel: URI of the given
        // number.
        bridge(page, "toCallPhone", "0571-88881001");
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88881001", call.getDataString());
        // toRestart opens login and finishes the job page.
        bridge(page, "toRestart");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void myCollectedJobsListsTheServersCollectionAndARowOpensTheJob() throws Exception {
        Activity home = home(3);
        // Collected after home, which sets the token; the list shows 1005 first, the one collected
        // last.
        collect("1001");
        collect("1005");
        Activity mine = click(home, R.id.rl_user_collection);
        assertEquals(3, mine.getIntent().getIntExtra("index", 0));
        RecyclerView rv = mine.findViewById(R.id.rv_user_collection);
        waitFor(() -> rows(rv) == 2);
        assertEquals("1005", job(rv, 0).getJobId());
        assertTrue(shows(rv, "数控车床操作工"));
        tapRow(rv, 0);
        Intent open = shadowOf(mine).getNextStartedActivity();
        // The opened job carries index 2, the hall's tab, even though it was started from the user
        // tab's list, which passed index 3.
        assertEquals(2, open.getIntExtra("index", 0));
        assertEquals("1005", ((HomeJobListItem) open.getSerializableExtra("serializable")).getJobId());
        mine.findViewById(R.id.rl_back).performClick();
        idle();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void loadingPastAFullLastPageOfCollectedJobsSaysThereIsNoMore() throws Exception {
        Activity home = home(3);
        // 15 collected jobs exactly fill one page, so the next page is empty: a toast shows and
        // the row count stays 15.
        for (int id = 1001; id <= 1015; id++) {
            collect(String.valueOf(id));
        }
        Activity mine = click(home, R.id.rl_user_collection);
        RecyclerView rv = mine.findViewById(R.id.rv_user_collection);
        waitFor(() -> rows(rv) == 15);
        rv.scrollBy(0, 100000);
        waitForToast("没有更多数据了");
        assertEquals(15, rows(rv));
    }

    @Test
    public void aLoadMoreOfCollectedJobsThatFailedAsksForTheSamePageAgain() throws Exception {
        Activity home = home(3);
        // 16 jobs make a full first page and one job on page 2; 1001, collected first, comes last.
        for (int id = 1001; id <= 1016; id++) {
            collect(String.valueOf(id));
        }
        Activity mine = click(home, R.id.rl_user_collection);
        RecyclerView rv = mine.findViewById(R.id.rv_user_collection);
        waitFor(() -> rows(rv) == 15);
        // The server address is taken from this property, so port 1 makes the next page's request
        // fail.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "127.0.0.1:1"); // the network is down
        rv.scrollBy(0, 100000);
        waitForToast("网络连接失败，请检查网络");
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "127.0.0.1:" + server.port());
        // A short scroll up and then down again triggers another load more.
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 100000);
        waitFor(() -> rows(rv) == 16);
        // Row 15 is 1001, the only job on page 2, so the retry asked for page 2 again rather than
        // moving on to page 3.
        assertEquals("1001", job(rv, 15).getJobId());
    }

    @Test
    public void theChatButtonLogsInAndOpensTheServiceChat() throws Exception {
        Activity home = home(2);
        // The chat button logs the chat client in before opening the chat screen.
        Activity chat = click(home, R.id.me_lin2);
        assertTrue(chat instanceof ChatAcActivity);
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        assertTrue(shows(chat.getWindow().getDecorView(), "客服"));
    }
}
