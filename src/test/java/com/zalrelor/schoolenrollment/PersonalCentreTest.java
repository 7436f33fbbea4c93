/*
 * Exercises the home screen's fourth tab, the personal centre, and the screens it opens, against
 * the stub server. Each test starts from centre, which sets the server's version code, logs in as
 * 张三, launches home, declines the update dialog when one is offered and switches to the tab.
 * profile and changePhone go one and two screens deeper and keep the screens in the home and jump
 * fields. Taps go through click, and dialog buttons are found with last, because the decor view
 * can hold several views with the same id. Results are checked on screen and, through userField,
 * in the server's stored profile.
 */
package com.zalrelor.schoolenrollment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrelor.schoolenrollment.kefu.ChatAcActivity;
import com.zalrelor.schoolenrollment.privacy.PrivacyPolicyActivity;
import com.zalrelor.schoolenrollment.ui.activity.ChangePhoneActivity;
import com.zalrelor.schoolenrollment.ui.activity.JumpBearingActivity;
import com.zalrelor.schoolenrollment.ui.activity.LoginActivity;
import com.zalrelor.schoolenrollment.request.RetrofitClient;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre (fourth tab of home) and the screens it opens. */
public class PersonalCentreTest extends AppTestBase {

    /**
     * These are set by centre and profile. token is the session that loggedIn returned, and it is
     * used to read the server's profile directly.
     */
    private Activity home;
    private Activity jump;
    private String token;

    /**
     * Statics outlive a test: the click guards keep their last times while the clock restarts, and
     * the default EventBus keeps the earlier tests' screens (never destroyed) as subscribers.
     */
    private View centre() throws Exception {
        // With version code 1 the centre shows 1.0.0 and no update dialog appears, so the decline
        // step is skipped.
        return centre("1");
    }

    /** Logs in as 张三, starts the app with this version on the server, and shows the fourth tab. */
    private View centre(String versionCode) throws Exception {
        // The version code is set before launch so that the start-up check sees it.
        server.setVersionCode(versionCode);
        token = loggedIn("13800000001");
        home = launchApp();
        View root = home.getWindow().getDecorView();
        if (!versionCode.equals("1")) {
            // The first tab offers a newer version at start: declined here.
            waitFor(() -> shows(root, text(R.string.update_app)));
            // last picks the newest dialog's cancel button. The idle gives the dismissal time
            // before the test checks that the dialog text is gone.
            clickIn(home, R.id.btn_cancle);
            idleFor(1000);
            assertFalse(shows(root, text(R.string.update_app)));
        }
        // Position 3 is the fourth child of the bottom bar.
        tab(3);
        // The masked phone shows that the centre's user data has loaded: 13800000001 is displayed
        // with its middle four digits starred.
        waitFor(() -> shows(root, "138****0001"));
        return root;
    }

    private void tab(int position) {
        click(((ViewGroup) home.findViewById(R.id.bottombar)).getChildAt(position));
    }

    /** Taps a view, past the app's double-click guards. */
    private void click(View view) {
        idleFor(1100);
        view.performClick();
        idle();
    }

    /** The last view with this id under root: the newest dialog is added last. */
    private static View last(View root, int id) {
        // The walk is depth-first and overwrites the match each time it finds one, so the result
        // is the match visited last: the root first, then each child's subtree in order. It
        // returns null when no view has the id.
        View found = root.getId() == id ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = last(((ViewGroup) root).getChildAt(i), id);
                if (v != null) found = v;
            }
        }
        return found;
    }

    private void clickIn(Activity activity, int id) {
        click(last(activity.getWindow().getDecorView(), id));
    }

    /**
     * Reads one field of the server's stored profile for this test's token, independent of what
     * the screens show.
     */
    private String userField(String key) throws Exception {
        return get("/rest/v1/user/info?token=" + token).getAsJsonObject("data").get(key).getAsString();
    }

    private String text(int res) {
        return home.getString(res);
    }

    /** From the centre to the profile editor (JumpBearingActivity index 1). */
    private void profile() throws Exception {
        centre();
        // The user-detail row opens JumpBearingActivity with index 1.
        click(home.findViewById(R.id.rl_user_detail));
        jump = next(home);
        assertEquals(1, jump.getIntent().getIntExtra("index", 0));
    }

    /** From the profile editor to ChangePhoneActivity. */
    private Activity changePhone() throws Exception {
        profile();
        click(jump.findViewById(R.id.rl_user_phone));
        Activity change = next(jump);
        assertTrue(change instanceof ChangePhoneActivity);
        // The change screen's title carries the current number.
        assertTrue(shows(change.findViewById(R.id.tv_changephone_title), "13800000001"));
        return change;
    }

    private void requestCode(Activity change, String phone) {
        ((EditText) change.findViewById(R.id.edt_phone_number)).setText(phone);
        // On this screen btn_confirm requests the SMS code; the code itself is typed later into
        // the v_input_code view.
        click(change.findViewById(R.id.btn_confirm));
    }

    private void enterCode(Activity change, String code) {
        ((EditText) ((ViewGroup) last(change.getWindow().getDecorView(), R.id.v_input_code)).getChildAt(0)).setText(code);
        idle();
    }

    @Test
    public void showsTheUserAndReloadsWhenShownAgain() throws Exception {
        View root = centre();
        assertTrue(shows(root, "张三"));
        assertTrue(shows(root, "北京第一职业学校"));
        assertEquals("1.0.0", ((TextView) home.findViewById(R.id.tv_version)).getText().toString());

        // The test leaves for tab 0, renames the user directly on the server, and comes back. The
        // new name appearing shows that the centre reloads each time it is shown.
        tab(0);
        get("/rest/v1/user/saveUserInfo?token=" + token + "&name=" + URLEncoder.encode("张小三", "UTF-8"));
        tab(3);
        waitFor(() -> shows(root, "张小三"));
    }

    @Test
    public void editProfileSavesAndTheCentreShowsTheNewData() throws Exception {
        profile();
        EditText name = jump.findViewById(R.id.edt_user_name);
        assertEquals("张三", name.getText().toString());
        assertEquals("招生老师", ((EditText) jump.findViewById(R.id.edt_user_job)).getText().toString());
        assertEquals("13800000001", ((TextView) jump.findViewById(R.id.tv_user_phone)).getText().toString());
        // The stored profile starts out as male.
        assertEquals(text(R.string.man), ((TextView) jump.findViewById(R.id.tv_user_sex)).getText().toString());

        click(jump.findViewById(R.id.rl_user_sex));
        clickIn(jump, R.id.rl_woman);
        assertEquals(text(R.string.woman), ((TextView) jump.findViewById(R.id.tv_user_sex)).getText().toString());
        name.setText("张老师");
        ((EditText) jump.findViewById(R.id.edt_user_school)).setText("天津职业学校");
        click(jump.findViewById(R.id.rl_save));

        waitForToast(text(R.string.save_success));
        View root = home.getWindow().getDecorView();
        // The centre behind the editor shows the new name and school without being selected again,
        // and the server holds gender 2 for the woman choice.
        waitFor(() -> shows(root, "张老师") && shows(root, "天津职业学校"));
        assertEquals("2", userField("gender"));
    }

    @Test
    public void emptyNameJobOrSchoolIsRefused() throws Exception {
        profile();
        EditText name = jump.findViewById(R.id.edt_user_name);
        EditText job = jump.findViewById(R.id.edt_user_job);
        EditText school = jump.findViewById(R.id.edt_user_school);
        // Each field is emptied in turn after the previous one has been refilled, and the refusals
        // come in the order name, job, school.
        name.setText("");
        click(jump.findViewById(R.id.rl_save));
        assertEquals(text(R.string.user_name_is_empty), ShadowToast.getTextOfLatestToast());
        name.setText("张老师");
        job.setText("");
        click(jump.findViewById(R.id.rl_save));
        assertEquals(text(R.string.user_position_is_empty), ShadowToast.getTextOfLatestToast());
        job.setText("教师");
        school.setText("");
        click(jump.findViewById(R.id.rl_save));
        assertEquals(text(R.string.user_school_is_empty), ShadowToast.getTextOfLatestToast());
        // The pause gives any request time to land; the server's name still being 张三 shows that
        // none was sent.
        idleFor(500);
        assertEquals("张三", userField("name"));
    }

    @Test
    public void changePhoneWithTheSmsCode() throws Exception {
        Activity change = changePhone();
        requestCode(change, "13900000009");
        TextView confirm = change.findViewById(R.id.btn_confirm);
        // After the request, the button turns into a 59-second countdown and is disabled.
        waitFor(() -> confirm.getText().toString().equals("59S后重试"));
        assertFalse(confirm.isEnabled());
        String code = server.lastSmsCode("13900000009");

        enterCode(change, code);
        View decor = change.getWindow().getDecorView();
        waitFor(() -> shows(decor, text(R.string.change_phone_finish_tip) + "13900000009"));
        clickIn(change, R.id.btn_ok);
        // OK finishes both the change screen and the profile editor beneath it.
        waitFor(change::isFinishing);
        assertTrue(jump.isFinishing());
        View root = home.getWindow().getDecorView();
        // The centre then shows the new number masked.
        waitFor(() -> shows(root, "139****0009"));
        assertEquals("13900000009", userField("phone"));
    }

    @Test
    public void invalidOrSameNumberGetsNoCode() throws Exception {
        Activity change = changePhone();
        requestCode(change, "12345");
        assertEquals(text(R.string.please_input_phone_number), ShadowToast.getTextOfLatestToast());
        // Asking for the current number brings up the same-number dialog, and the server issues no
        // code for it.
        requestCode(change, "13800000001");
        assertTrue(shows(change.getWindow().getDecorView(), text(R.string.change_phone_equal_tip)));
        idleFor(500);
        assertNull(server.lastSmsCode("13800000001"));
    }

    @Test
    public void wrongCodeKeepsTheOldNumber() throws Exception {
        Activity change = changePhone();
        requestCode(change, "13900000009");
        waitFor(() -> server.lastSmsCode("13900000009") != null);
        // Picks a code that must differ from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        String wrong = server.lastSmsCode("13900000009").equals("000000") ? "111111" : "000000";
        enterCode(change, wrong);
        waitForToast("验证码错误");
        assertFalse(change.isFinishing());
        assertEquals("13800000001", userField("phone"));
    }

    @Test
    public void collectionOpensTheCollectedJobs() throws Exception {
        centre();
        click(home.findViewById(R.id.rl_user_collection));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(JumpBearingActivity.class.getName(), intent.getComponent().getClassName());
        // The collection row opens JumpBearingActivity with index 3; only the intent is checked.
        assertEquals(3, intent.getIntExtra("index", 0));
    }

    @Test
    public void updateCheckShowsTheDialogForANewerVersion() throws Exception {
        View root = centre("2");
        // With server version 2, the version row shows the new-version text instead of the version
        // name, and tapping it opens the update dialog.
        assertEquals("发现新版本", ((TextView) home.findViewById(R.id.tv_version)).getText().toString());
        click(home.findViewById(R.id.rl_updata));
        waitFor(() -> shows(root, text(R.string.update_app)));
    }

    @Test
    public void updateCheckWithNoNewerVersionSaysSo() throws Exception {
        View root = centre();
        click(home.findViewById(R.id.rl_updata));
        // With version code 1, tapping the row gives the isNewVersion toast and no dialog.
        waitForToast(text(R.string.isNewVersion));
        assertFalse(shows(root, text(R.string.update_app)));
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        centre();
        click(home.findViewById(R.id.rl_out_app));
        clickIn(home, R.id.btn_ok);
        // Confirming clears the stored token at once and starts login.
        assertEquals("", AbSharedUtil.getString(home, "token"));
        assertTrue(next(home) instanceof LoginActivity);
    }

    @Test
    public void closeAccountAfterConfirmingLogsOutForGood() throws Exception {
        View root = centre();
        click(home.findViewById(R.id.rl_cancel_app));
        assertTrue(shows(root, text(R.string.cancel_app)));
        clickIn(home, R.id.btn_ok);
        waitFor(() -> AbSharedUtil.getString(home, "token").isEmpty());
        assertTrue(next(home) instanceof LoginActivity);
        // After the account is closed, the server answers the old token with code 10001 instead of
        // a profile.
        assertEquals("10001", get("/rest/v1/user/info?token=" + token).get("code").getAsString());
    }

    @Test
    public void closeAccountRefusedShowsTheServersMessage() throws Exception {
        centre();
        // the tabs' own user-info answers store the phone too: they land first
        waitFor(() -> RetrofitClient.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
        // The phone sent along is not the account's (as when the stored one is stale): the server refuses.
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "mobile", "13800000002");
        click(home.findViewById(R.id.rl_cancel_app));
        clickIn(home, R.id.btn_ok);
        waitForToast("注销信息与当前账号不符");
        // The refusal leaves both the stored session and the server's profile unchanged.
        assertEquals(token, AbSharedUtil.getString(home, "token"));
        assertEquals("张三", userField("name"));
    }

    @Test
    public void privacyPolicyHotlineAndOnlineService() throws Exception {
        centre();
        click(home.findViewById(R.id.rl_user_private));
        assertTrue(next(home) instanceof PrivacyPolicyActivity);

        // The grant lets the service row dial directly instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(home.findViewById(R.id.rl_user_server));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + text(R.string.phone_huipai), call.getDataString());

        // The second service row opens the chat screen.
        click(home.findViewById(R.id.rl_user_server2));
        assertEquals(ChatAcActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
