package com.zalrelor.schoolenrollment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrelor.schoolenrollment.request.RetrofitClient;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server in-process, points the app at it, and opens screens the way the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTestBase {
    protected StubServer server;

    /** Statics outlive a test in the sandbox: click guards start as in a fresh process. */
    @Before
    public void freshProcessState() throws Exception {
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        setStatic(com.zalrelor.schoolenrollment.kefu.ButtonUtils.class, "lastClickTime", -1000L);
        setStatic(com.zalrelor.schoolenrollment.kefu.ButtonUtils.class, "lastButtonId", -1);
        for (String last : new String[]{"sLastDoubleClickTime", "sLastFastClickTime", "sLastBackTime"}) {
            setStatic(com.zalrelor.schoolenrollment.util.CommonUtils.class, last, -100000L);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        // Answers still on their way would land in the next test.
        waitFor(() -> RetrofitClient.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idleFor(100);
        server.stop();
        System.clearProperty(RetrofitClient.SERVER_PROPERTY);
    }

    /** Consent already given for this version, as after an earlier start. */
    protected void consented() {
        AbSharedUtil.putLong(RuntimeEnvironment.getApplication(), "sp_version_code", 1);
        AbSharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "sp_privacy", true);
    }

    /** A session from an earlier start: logs in at the server by SMS code and stores what LoginActivity stores. */
    protected String loggedIn(String mobile) throws Exception {
        consented();
        get("/rest/v1/user/sendSms?mobile=" + mobile);
        JsonObject login = get("/rest/v1/user/smsLogin?mobile=" + mobile + "&smsCode=" + server.lastSmsCode(mobile));
        String token = login.get("data").getAsString();
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "token", token);
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "mobile", mobile);
        return token;
    }

    protected JsonObject get(String pathAndQuery) throws Exception {
        try (Scanner in = new Scanner(new URL(server.baseAddress() + pathAndQuery).openStream(), "UTF-8")) {
            return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Launches the manifest's launcher activity and follows the splash to the screen it opens. */
    protected Activity launchApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch);
        idleFor(1600);
        return next(splash);
    }

    protected Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that {@code from} started last, as the system would. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started from " + from, intent != null);
        return open(intent);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForToast(String text) {
        // another answer in flight may toast after the awaited one
        int before = ShadowToast.shownToastCount();
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())
                || ShadowToast.shownToastCount() > before && ShadowToast.showedToast(text));
    }

    /** True when a visible TextView under root shows exactly or contains this text. */
    protected static boolean shows(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
