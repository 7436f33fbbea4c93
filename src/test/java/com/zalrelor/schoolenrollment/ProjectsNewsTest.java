/*
 * Robolectric tests that drive the app from a logged-in home screen into the second bottom-bar
 * tab's project list, a project's detail page, the first tab's banner and the news list with its
 * detail page. start() fills the shared token and home fields, so it must run before tab(),
 * projectsTab() or next(home) are used. projectsTab() and firstProject() build on it, and row()
 * scrolls a position into view before returning its item view. Each test then checks the URL
 * loaded in the detail WebView, the intents started, stored preferences, toasts and share data.
 * Two tests swap the OkHttpUtils client for one whose interceptor returns a canned answer.
 */
package com.zalrelor.schoolenrollment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalrelor.schoolenrollment.request.RetrofitClient;
import com.zalrelor.schoolenrollment.ui.activity.HomeHuiPaiPageActivity;
import com.zalrelor.schoolenrollment.ui.activity.JumpBearingActivity;
import com.zalrelor.schoolenrollment.ui.activity.LoginActivity;
import com.zalrelor.schoolenrollment.ui.activity.NewsDetailActivity;
import com.zalrelor.schoolenrollment.ui.activity.SchoolCooperaDetailActivity;
import com.zalrelor.schoolenrollment.ui.fragment.HomeAlexPageFragment;
import com.zalrelor.schoolenrollment.ui.fragment.HomeFiveFragment;
import com.zalrelor.schoolenrollment.ui.fragment.HomeNewsFragment;
import com.zalrelor.schoolenrollment.ui.fragment.HomeSchoolCooperaFragment;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import cn.sharesdk.onekeyshare.OnekeyShare;
import me.yokeyword.fragmentation.SupportActivity;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Partner projects tab, project detail (sign-up, advisor, share, JS bridge), news detail and the news list. */
public class ProjectsNewsTest extends AppTestBase {
    /**
     * The value loggedIn returns; detail URLs are expected to end in "&token=" followed by it.
     */
    private String token;
    /**
     * Set by start(); tab() and every next(home) call read it.
     */
    private Activity home;

    /** The click guards keep their state in statics, which outlive a test here (its looper is dropped) but not a process. */
    /** The app's start, logged in, on home. */
    private void start() throws Exception {
        token = loggedIn("13800000001");
        home = launchApp();
        assertTrue(home instanceof HomeHuiPaiPageActivity);
    }

    /** The second tab shown, with its first page of projects. */
    private View projectsTab() throws Exception {
        start();
        ((ViewGroup) home.findViewById(R.id.bottombar)).getChildAt(1).performClick();
        idle();
        View tab = tab(HomeSchoolCooperaFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.rv_school_data);
        // 15 rows is the first page; the load-more tests count from here (15 plus 2 makes 17).
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        return tab;
    }

    private Fragment tab(Class<? extends Fragment> type) {
        // Fragments are found by a tag equal to their class name, first in the home activity's
        // manager and then inside HomeAlexPageFragment's child manager.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(HomeAlexPageFragment.class.getName())
                .getChildFragmentManager().findFragmentByTag(type.getName());
    }

    private View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list scrolls and idles first.
        list.scrollToPosition(position);
        idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the first project from the tab. */
    private Activity firstProject() throws Exception {
        View tab = projectsTab();
        row(tab.findViewById(R.id.rv_school_data), 0).performClick();
        Activity detail = next(home);
        assertTrue(detail instanceof SchoolCooperaDetailActivity);
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String lastUrl(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.web_detail)).getLastLoadedUrl();
    }

    /** A finger dragged from y0 to y1 over the view. */
    private void drag(View view, float y0, float y1) {
        // One DOWN, four MOVEs at quarter steps 10 ms apart and an UP at 50 ms; for 100 to 900 the
        // moves land at 300, 500, 700 and 900.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y1, 0));
        idle();
    }

    private static Object callBridge(WebView web, String method, Object... args) throws Exception {
        // The page's bridge is the object registered under the name "control"; its method is found
        // by name and called by reflection, with setAccessible for non-public methods.
        Object bridge = shadowOf(web).getJavascriptInterface("control");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        // No method of that name on the bridge object.
        throw new AssertionError(method);
    }

    /** A link the user follows in a page. */
    private static WebResourceRequest link(String url) {
        // Only getUrl carries a value; every other method of the proxy returns null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    private void assertDials(Activity from, String phone) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks
        // the next started activity.
        Intent call = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    @Test
    public void theProjectsTabListsProjectsAndItsBannerOpensANewsItem() throws Exception {
        View tab = projectsTab();
        View first = row(tab.findViewById(R.id.rv_school_data), 0);
        assertTrue(shows(first, "精工机械订单班"));
        assertEquals("10", ((TextView) first.findViewById(R.id.tv_source)).getText().toString());
        // The cover is loaded asynchronously, so the test polls until a drawable is set.
        waitFor(() -> ((android.widget.ImageView) first.findViewById(R.id.iv_cover)).getDrawable() != null);

        // The banner's first child is its pager; idleFor(1100) lets the click guards pass after
        // the earlier tab click before the page is tapped.
        ViewGroup pager = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.banner2)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        idleFor(1100);
        pager.getChildAt(0).performClick();
        Activity news = next(home);
        assertTrue(news instanceof NewsDetailActivity);
        assertEquals("NewsDetailFromBanner", news.getIntent().getAction());
        // A banner item opens news item 204, with the user's token appended.
        assertTrue(lastUrl(news).contains("/informationDetail?") && lastUrl(news).contains("&id=204&token=" + token));
    }

    @Test
    public void aBannerAnswerThatIsNotDataLeavesTheTabAsItIs() throws Exception {
        // Every call made through OkHttpUtils now gets an HTML page with status 200 instead of
        // data; the project list still loads, which shows it takes another path.
        OkHttpUtils.initClient(RetrofitClient.getOkHttpClient().newBuilder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("text/html"), "<html><body>请先登录网络</body></html>")).build()).build());
        View tab = projectsTab();
        // newBuilder keeps the same dispatcher, so this count covers calls from both clients; the
        // short idle then delivers their callbacks.
        waitFor(() -> RetrofitClient.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idleFor(100);
        // A pager without an adapter means the banner was never filled from the bad answer.
        assertNull(((ViewPager) ((ViewGroup) tab.findViewById(R.id.banner2)).getChildAt(0)).getAdapter());
        assertTrue(shows(row(tab.findViewById(R.id.rv_school_data), 0), "精工机械订单班"));
    }

    @Test
    public void aProjectRowOpensItsPageAndSignUpShowsRegisteredWithTheNewCount() throws Exception {
        Activity detail = firstProject();
        assertEquals("NewsDetailFromFragment", detail.getIntent().getAction());
        assertTrue(lastUrl(detail).contains("/projectDetail?") && lastUrl(detail).endsWith("&id=101&token=" + token));
        // The count comes from the detail request, so the test waits for it before signing up.
        waitFor(() -> text(detail, R.id.ll_sign_up_num).equals("已有10人报名"));
        assertEquals("立即报名", text(detail, R.id.tv_is_sign_up));

        detail.findViewById(R.id.ll_to_sign_up).performClick();
        waitForToast("报名成功");
        waitFor(() -> text(detail, R.id.tv_is_sign_up).equals("已报名"));
        assertEquals("已有11人报名", text(detail, R.id.ll_sign_up_num));
        // After sign-up the count goes from 10 to 11 and the button stops taking clicks.
        assertFalse(detail.findViewById(R.id.ll_to_sign_up).isEnabled());
    }

    @Test
    public void theAdvisorPopupShowsTheContactAndDialsWithCallPermission() throws Exception {
        // With CALL_PHONE granted, dialing goes straight to an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity detail = firstProject();
        waitFor(() -> !text(detail, R.id.ll_sign_up_num).isEmpty());
        detail.findViewById(R.id.tv_call_advisory).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertTrue(shows(content, "王老师") && shows(content, "13912340101"));
        content.findViewById(R.id.ll_call_service).performClick();
        idle();
        assertDials(detail, "13912340101");
        // Choosing to call also closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void shareAndTheJsBridgeOfTheProjectPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity detail = firstProject();
        // Cleared so the assertions read this click's share and not one left by an earlier test.
        OnekeyShare.lastShown = null;
        detail.findViewById(R.id.news_share_btn).performClick();
        assertEquals("精工机械订单班", OnekeyShare.lastShown.text);
        // The project share keeps the full loaded URL, token included, unlike the news share
        // below.
        assertEquals(lastUrl(detail), OnekeyShare.lastShown.url);

        WebView web = detail.findViewById(R.id.web_detail);
        callBridge(web, "toCallPhone", "13912340101");
        idle();
        assertDials(detail, "13912340101");
        // toRestart clears the stored token to "" and sends the user to the login screen.
        callBridge(web, "toRestart");
        idle();
        assertTrue(next(detail) instanceof LoginActivity);
        assertEquals("", AbSharedUtil.getString(detail, "token"));
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheBridgedPageForTheSystem() throws Exception {
        Activity detail = firstProject();
        WebView web = detail.findViewById(R.id.web_detail);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The same page with a fragment stays in the WebView (false); a link to another host is
        // claimed (true) and handed to the system as an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(web, link(lastUrl(detail) + "#more")));
        assertTrue(client.shouldOverrideUrlLoading(web, link("http://elsewhere.example/page")));
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://elsewhere.example/page", view.getDataString());
    }

    @Test
    public void aBannerOfTheFirstTabOpensAProject() throws Exception {
        start();
        // The first tab's banner is read only once a userId has been stored.
        waitFor(() -> !AbSharedUtil.getString(home, "userId").isEmpty());
        ViewGroup pager = (ViewGroup) ((ViewGroup) tab(HomeFiveFragment.class).getView().findViewById(R.id.banner2)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        idleFor(1100);
        pager.getChildAt(0).performClick();
        Activity detail = next(home);
        assertTrue(detail instanceof SchoolCooperaDetailActivity);
        assertEquals("NewsDetailFromBanner", detail.getIntent().getAction());
        assertTrue(lastUrl(detail).endsWith("&id=101&token=" + token));
    }

    @Test
    public void theNewsListPagesAndARowOpensTheNewsPageWhoseBackWalksItsHistory() throws Exception {
        start();
        // "index" 0 is the extra JumpBearingActivity receives; the test then loads
        // HomeNewsFragment as the root fragment of that host itself.
        Bundle index = new Bundle();
        index.putInt("index", 0);
        JumpBearingActivity.newInstance(home, index);
        SupportActivity host = (SupportActivity) next(home);
        host.loadRootFragment(R.id.fl_parent, HomeNewsFragment.newInstance());
        idle();
        RecyclerView list = host.findViewById(R.id.rv_news_data);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        // Scrolling far past the end triggers load more; 16 means the second page holds one item.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertTrue(shows(row(list, 0), "2020年职业院校招生政策解读"));
        assertTrue(shows(row(list, 15), "客服岗位技能要求"));

        View first = row(list, 0);
        first.performClick();
        // After the click the first row's text includes "101".
        assertTrue(shows(row(list, 0), "101"));
        Activity news = next(host);
        assertTrue(news instanceof NewsDetailActivity);
        assertEquals("NewsDetailFromFragment", news.getIntent().getAction());
        String page = lastUrl(news);
        assertTrue(page.contains("/informationDetail?") && page.endsWith("&id=201&token=" + token));

        OnekeyShare.lastShown = null;
        news.findViewById(R.id.news_share_btn).performClick();
        assertEquals("2020年职业院校招生政策解读", OnekeyShare.lastShown.text);
        // The shared URL is the loaded one cut before "&token=", so "...&id=201&token=T" is shared
        // as "...&id=201".
        assertEquals(page.substring(0, page.indexOf("&token=")), OnekeyShare.lastShown.url);

        WebView web = news.findViewById(R.id.web_detail);
        shadowOf(web).pushEntryToHistory(page); // the engine's history: the page, then a link followed in it
        shadowOf(web).pushEntryToHistory("http://news.example:9888/informationDetail?id=202");
        // With a second history entry, back steps the WebView back to the page and the activity
        // stays open.
        news.findViewById(R.id.rl_back).performClick();
        assertEquals(page, web.getUrl());
        assertFalse(news.isFinishing());
        // After the click guard's pause, back at the first history entry finishes the activity.
        idleFor(1100);
        news.findViewById(R.id.rl_back).performClick();
        assertTrue(news.isFinishing());
        idle();
    }

    @Test
    public void aSecondVisitShowsTheSignUpDoneAndOffersNoSecondOne() throws Exception {
        Activity detail = firstProject();
        waitFor(() -> !text(detail, R.id.ll_sign_up_num).isEmpty());
        detail.findViewById(R.id.ll_to_sign_up).performClick();
        waitFor(() -> text(detail, R.id.tv_is_sign_up).equals("已报名"));
        detail.findViewById(R.id.rl_back).performClick();
        // The signed-up state on the second visit comes from a new detail request, not from the
        // closed activity.
        assertTrue(detail.isFinishing());

        View tab = tab(HomeSchoolCooperaFragment.class).getView();
        idleFor(1100);
        row(tab.findViewById(R.id.rv_school_data), 0).performClick();
        Activity again = next(home);
        waitFor(() -> text(again, R.id.tv_is_sign_up).equals("已报名"));
        assertEquals("已有11人报名", text(again, R.id.ll_sign_up_num));
        assertFalse(again.findViewById(R.id.ll_to_sign_up).isEnabled());
    }

    @Test
    public void loadMoreKeepsEarlierPagesAndRefreshStartsAgainFromPageOne() throws Exception {
        View tab = projectsTab();
        RecyclerView list = tab.findViewById(R.id.rv_school_data);
        list.scrollBy(0, 100000);
        // The second page adds two projects: 15 plus 2 makes 17, and the first page's rows stay in
        // place.
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        assertTrue(shows(row(list, 0), "精工机械订单班"));
        assertTrue(shows(row(list, 16), "精益电气现代学徒制"));

        list.scrollToPosition(0);
        idleFor(50);
        // The refresh layout reacts to a pull only when the list is at its top, hence the scroll
        // to 0 first.
        drag(tab.findViewById(R.id.twinkling_refresh_layout), 100, 900);
        // Refresh drops the loaded pages and shows only page one again (15 rows).
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertTrue(shows(row(list, 0), "精工机械订单班"));
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
        View tab = projectsTab();
        RecyclerView list = tab.findViewById(R.id.rv_school_data);
        // Port 1 on localhost takes no connections, so the load-more request fails.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "127.0.0.1:1"); // the network is down
        list.scrollBy(0, 100000);
        waitForToast("加载广告数据失败");
        // The failed call must be finished before the server address is set back.
        waitFor(() -> RetrofitClient.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "127.0.0.1:" + server.port());
        // Scrolling up a little and down again makes a fresh scroll to the end, which asks for
        // more again.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        // Ending at 17 rows with the second page's last title shows the failed page was asked for
        // again, not skipped.
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        assertTrue(shows(row(list, 16), "精益电气现代学徒制"));
    }
}
