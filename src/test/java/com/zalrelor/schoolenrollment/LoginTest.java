/*
 * Drives the login screen under Robolectric against the stub server from AppTestBase and checks
 * toasts, started intents, stored preferences and the server's own user records. Each test reaches
 * the screen through loginScreen, with the start permissions already granted, or through
 * firstLoginScreen, where the permissions are still to be answered. It then types into fields and
 * taps through click, whose pause keeps taps apart. logIn chains the whole SMS-code path that the
 * home and registration tests build on. waitForStart and answerPermissions turn asynchronous
 * activity starts and runtime permission prompts into values a test can assert on, and one test
 * swaps RxJava's computation scheduler for a TestScheduler to step the resend countdown.
 */
package com.zalrelor.schoolenrollment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrelor.schoolenrollment.privacy.PrivacyPolicyActivity;
import com.zalrelor.schoolenrollment.ui.activity.CompleteUserInfoActivity;
import com.zalrelor.schoolenrollment.ui.activity.HomeHuiPaiPageActivity;
import com.zalrelor.schoolenrollment.ui.activity.JumpBearingActivity;
import com.zalrelor.schoolenrollment.ui.activity.LoginActivity;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by SMS code, complete registration, service agreement, hotline, session expiry. */
public class LoginTest extends AppTestBase {
    /**
     * ZHANG is an account the server knows by the name 张三, so logging in with it goes to home.
     * NEW_USER has no profile yet, so logging in with it goes to CompleteUserInfoActivity instead.
     */
    private static final String ZHANG = "13800000001", NEW_USER = "13900000009";

    /** As in a new process: CommonUtils keeps the last tap's time in a static field, which outlives a test. */
    @After
    public void resetRx() {
        // Removes the TestScheduler that sendCodeCountsDownFrom59AndShowsItWasSent installs as the
        // computation scheduler, so later tests run their timers on the default scheduler again.
        RxJavaPlugins.reset();
    }

    /**
     * startAsksForPermissionsAndStoresTheDeviceIdAsTheClientId compares the screen's request with
     * this array using assertArrayEquals, so the order here has to match the app's request order.
     */
    private static final String[] START_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The login screen of a user who granted the start permissions earlier. */
    private Activity loginScreen() {
        // These are granted before launch, unlike in firstLoginScreen, whose callers answer the
        // start request themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(START_PERMISSIONS);
        return firstLoginScreen();
    }

    /**
     * Marks consent and launches the app. The assertion fails the test at once if the launch lands
     * anywhere but LoginActivity, as it would when a stored session opens home.
     */
    private Activity firstLoginScreen() {
        consented();
        Activity login = launchApp();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /** Answers the screen's last permission request as the user would. */
    private String[] answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // There is one result per requested permission and all of them are the same; for example,
        // a three-permission request answered with grant false gives three PERMISSION_DENIED
        // entries.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The grant is also recorded on the application, because later permission checks ask the
        // shadow application, not the result array passed to the callback.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The answer goes through the normal callback with the activity's own request code. The
        // idle that follows lets whatever the callback posts, such as a dial or a stored id, run
        // before the caller asserts.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
        return request.requestedPermissions;
    }

    private void click(Activity activity, int id) {
        // The pause keeps consecutive taps in a test apart, as the app's double-click guards need.
        idleFor(600);
        activity.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * peekNextStartedActivity only looks, while getNextStartedActivity removes the start from the
     * queue. A second call therefore sees the start after this one.
     */
    private Intent waitForStart(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Types the number, asks for a code, types it, ticks the agreement and taps log in. */
    private Activity logIn(String mobile) {
        Activity login = loginScreen();
        type(login, R.id.edt_phone_number, mobile);
        click(login, R.id.tv_send_sms);
        // Waiting for the sent toast makes sure the request has reached the server before
        // lastSmsCode is read.
        waitForToast(string(R.string.has_send_sms));
        // The code typed is whatever the server recorded for this number, so no test hardcodes it.
        type(login, R.id.edt_sm_code, server.lastSmsCode(mobile));
        login.findViewById(R.id.ck_argee).performClick();
        click(login, R.id.btn_confirm);
        // Returns the login activity, not the next screen; callers collect what it started with
        // waitForStart.
        return login;
    }

    @Test
    public void sendCodeCountsDownFrom59AndShowsItWasSent() {
        TestScheduler clock = new TestScheduler();
        // From here on, every computation-scheduler timer runs on this clock, which moves only
        // when the test triggers or advances it, so the countdown is stepped without real waiting.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity login = loginScreen();
        type(login, R.id.edt_phone_number, ZHANG);
        // The field groups the digits as 3, 4 and 4: 13800000001 is shown as 138 0000 0001.
        assertEquals("138 0000 0001", ((EditText) login.findViewById(R.id.edt_phone_number)).getText().toString());
        click(login, R.id.tv_send_sms);
        waitForToast(string(R.string.has_send_sms));
        assertNotNull(server.lastSmsCode(ZHANG));

        TextView send = login.findViewById(R.id.tv_send_sms);
        // Running the actions due at time zero shows 59 with the button disabled. Advancing 59
        // more simulated seconds brings the count down, and the button is enabled again showing
        // send_code.
        clock.triggerActions();
        idle();
        assertEquals("59S后重试", send.getText().toString());
        assertFalse(send.isEnabled());
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        idle();
        assertTrue(send.isEnabled());
        assertEquals(string(R.string.send_code), send.getText().toString());
    }

    @Test
    public void refusedCodeOpensTheHotlineDialogWhoseOkDials() throws Exception {
        // Five requests go straight to the server, so the app's own tap is the sixth for ZHANG and
        // meets the refusal.
        for (int i = 0; i < 5; i++) {
            get("/rest/v1/user/sendSms?mobile=" + ZHANG); // the day's codes are used up
        }
        // CALL_PHONE is granted up front so that the dialog's OK starts the call directly, with no
        // permission prompt in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity login = loginScreen();
        type(login, R.id.edt_phone_number, ZHANG);
        click(login, R.id.tv_send_sms);
        View decor = login.getWindow().getDecorView();
        // The refusal is shown as a dialog in the login window, found through its decor view.
        waitFor(() -> shows(decor, string(R.string.dialog_login_tip)));

        decor.findViewById(R.id.btn_ok).performClick();
        idle();
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled comes from the hotline string resource, so this assertion follows any
        // change to that resource.
        assertEquals("tel:" + string(R.string.phone_huipai), call.getDataString());
    }

    @Test
    public void hotlineDialsAfterThePermissionIsGranted() {
        Activity login = loginScreen();
        click(login, R.id.tv_call_phone);
        // Without CALL_PHONE the first intent started has no component: it is the permission
        // request, not a screen or the call. Only after the grant is answered does the call intent
        // follow.
        assertNull(shadowOf(login).getNextStartedActivity().getComponent());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, answerPermissions(login, true));
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + string(R.string.phone_huipai), call.getDataString());
    }

    @Test
    public void codeLoginStoresTheSessionAndOpensHome() throws Exception {
        Activity login = logIn(ZHANG);
        // Waits for the asynchronous login answer to start a screen. For ZHANG, who has a profile,
        // that screen is home, and the login screen finishes so Back does not return to it.
        Intent home = waitForStart(login);
        assertEquals(HomeHuiPaiPageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(string(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals(ZHANG, AbSharedUtil.getString(login, "mobile"));
        // The saved token is checked against the server: asking for user info with it must return
        // ZHANG's profile.
        JsonObject info = get("/rest/v1/user/info?token=" + AbSharedUtil.getString(login, "token"));
        assertEquals("张三", info.getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void startAsksForPermissionsAndStoresTheDeviceIdAsTheClientId() {
        Activity login = firstLoginScreen();
        assertArrayEquals(START_PERMISSIONS, answerPermissions(login, true));
        // With READ_PHONE_STATE granted, the device id is non-empty, and the same value becomes
        // the stored client id.
        String id = CommonUtils.getDeviceId(login);
        assertFalse(id.isEmpty());
        assertEquals(id, CommonUtils.getUserDiviceID());
    }

    @Test
    public void refusedPermissionsStoreTheFixedClientId() {
        answerPermissions(firstLoginScreen(), false);
        // When the start permissions are refused, the client id is set to this fixed literal
        // instead of the device id.
        assertEquals("xiaobawangxuexiji", CommonUtils.getUserDiviceID());
    }

    @Test
    public void badPhoneIsRefusedBeforeAnyRequest() {
        Activity login = loginScreen();
        // This ten-digit number fails the app's phone check, so the tap never reaches the network.
        type(login, R.id.edt_phone_number, "1280000000");
        click(login, R.id.tv_send_sms);
        assertEquals(string(R.string.please_input_phone_number), ShadowToast.getTextOfLatestToast());
        // No request went out: the server never issued a code for this number.
        assertNull(server.lastSmsCode("1280000000"));
    }

    @Test
    public void emptyCodeIsRefused() {
        Activity login = loginScreen();
        type(login, R.id.edt_phone_number, ZHANG);
        // Neither a code nor the agreement tick is given, yet the toast left is the empty-code
        // one.
        click(login, R.id.btn_confirm);
        assertEquals(string(R.string.please_input_code), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void untickedAgreementIsRefused() {
        Activity login = loginScreen();
        type(login, R.id.edt_phone_number, ZHANG);
        type(login, R.id.edt_sm_code, "123456");
        click(login, R.id.btn_confirm);
        assertEquals(string(R.string.please_read_xieyi), ShadowToast.getTextOfLatestToast());
        // The button stays enabled after this local refusal, so the user can tap again once the
        // box is ticked.
        assertTrue(login.findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndEnablesLoginAgain() {
        Activity login = loginScreen();
        type(login, R.id.edt_phone_number, ZHANG);
        // This code was never requested, so the server refuses it and its own message is shown as
        // the toast.
        type(login, R.id.edt_sm_code, "000000");
        login.findViewById(R.id.ck_argee).performClick();
        click(login, R.id.btn_confirm);
        waitForToast("验证码错误");
        assertTrue(login.findViewById(R.id.btn_confirm).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void newNumberCompletesRegistrationThenOpensHome() throws Exception {
        Activity login = logIn(NEW_USER);
        Intent complete = waitForStart(login);
        assertEquals(CompleteUserInfoActivity.class.getName(), complete.getComponent().getClassName());
        // A number without a profile is routed to registration, with the phone passed in the phone
        // extra. A token is already stored before registration is done.
        assertEquals(NEW_USER, complete.getStringExtra("phone"));
        String token = AbSharedUtil.getString(login, "token");
        assertFalse(token.isEmpty());

        // The captured intent is turned into a running screen so the form can be filled in.
        Activity info = open(complete);
        click(info, R.id.rl_user_sex);
        View decor = info.getWindow().getDecorView();
        assertTrue(shows(decor, string(R.string.choose_gender)));
        // Gender is picked in a dialog over the info screen; choosing woman writes the woman
        // string into the sex field.
        decor.findViewById(R.id.rl_woman).performClick();
        idle();
        assertEquals(string(R.string.woman), ((TextView) info.findViewById(R.id.tv_user_sex)).getText().toString());
        type(info, R.id.edt_user_name, "赵六");
        // The server accepts HY8888 as an invite code, unlike NOPE in the next test.
        type(info, R.id.edt_invite_phone, "HY8888");
        type(info, R.id.edt_user_school, "杭州第四职业学校");
        click(info, R.id.rl_save);

        Intent home = waitForStart(info);
        assertEquals(HomeHuiPaiPageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(string(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_USER, AbSharedUtil.getString(info, "mobile"));
        JsonObject user = get("/rest/v1/user/info?token=" + token).getAsJsonObject("data");
        assertEquals("赵六", user.get("name").getAsString());
        // The server stores the woman choice as gender 2.
        assertEquals("2", user.get("gender").getAsString());
    }

    @Test
    public void registrationAsksForTheRequiredFieldsAndShowsTheServerRefusal() {
        Activity login = logIn(NEW_USER);
        Activity info = open(waitForStart(login));
        // Each save reports the first empty field, in the order name, invite, school. Filling each
        // field in turn reaches the next check.
        click(info, R.id.rl_save);
        assertEquals(string(R.string.user_name_is_empty), ShadowToast.getTextOfLatestToast());
        type(info, R.id.edt_user_name, "赵六");
        click(info, R.id.rl_save);
        assertEquals(string(R.string.user_invite_is_empty), ShadowToast.getTextOfLatestToast());
        type(info, R.id.edt_invite_phone, "NOPE");
        click(info, R.id.rl_save);
        assertEquals(string(R.string.user_school_is_empty), ShadowToast.getTextOfLatestToast());
        type(info, R.id.edt_user_school, "杭州第四职业学校");
        click(info, R.id.rl_save);
        // Once every field is filled, the server refuses the invite code and its message is shown,
        // and no screen starts.
        waitForToast("邀请码不存在");
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void agreementOpensTheServiceAgreementAndPrivacyThePolicy() {
        Activity login = loginScreen();
        click(login, R.id.tv_user_argeement);
        Activity agreement = next(login);
        assertTrue(agreement instanceof JumpBearingActivity);
        // The agreement link opens JumpBearingActivity with index 4, which shows the service
        // agreement text.
        assertEquals(4, agreement.getIntent().getIntExtra("index", 0));
        TextView content = agreement.findViewById(R.id.tv_content);
        assertEquals(string(R.string.service_agreement), content.getText().toString());
        click(agreement, R.id.rl_back);
        assertTrue(agreement.isFinishing());

        // Only the started intent is checked here; the privacy screen itself is not created.
        click(login, R.id.tv_user_privacy);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLeadsBackToLogin() throws Exception {
        loggedIn(ZHANG);
        // loggedIn stores a session so that launch opens home, and this line then swaps the token
        // for one the server does not know.
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "token", "expired");
        Activity home = launchApp();
        assertTrue(home instanceof HomeHuiPaiPageActivity);
        // Home's request with the unknown token leads the app to clear the stored token, show the
        // out_the_line toast, finish home and start login.
        waitFor(() -> AbSharedUtil.getString(home, "token").isEmpty());
        assertTrue(home.isFinishing());
        assertEquals(string(R.string.out_the_line), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
