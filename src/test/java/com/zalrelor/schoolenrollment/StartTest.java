/*
 * Robolectric tests of the launch path: the splash from the package's launch intent, its privacy
 * consent dialog, the clickable terms and policy links in that dialog's text, the exit and agree
 * buttons, and where the app goes after the splash delay. The consent answer and the version it
 * was given under are kept in the "sp_privacy" and "sp_version_code" preferences, which later
 * starts read.
 */
package com.zalrelor.schoolenrollment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrelor.schoolenrollment.privacy.PrivacyPolicyActivity;
import com.zalrelor.schoolenrollment.privacy.TermsActivity;
import com.zalrelor.schoolenrollment.ui.activity.HomeHuiPaiPageActivity;
import com.zalrelor.schoolenrollment.ui.activity.LoginActivity;
import com.zalrelor.schoolenrollment.ui.activity.SplashActivity2;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash: privacy consent, its two documents, refusal, and routing after consent. */
public class StartTest extends AppTestBase {

    private Activity splash() {
        // The launcher activity declared in the manifest is started, rather than a named class, so
        // the test follows the real entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launch);
    }

    private static boolean privacyShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog can be left over from an earlier screen; it counts only while showing
        // and holding the tips view.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_privacy_tips) != null;
    }

    private static void clickKey(Dialog dialog, int keyRes) {
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // The span is taken at the first character of the key text inside the tips; if none is
        // found, [0] throws.
        int at = text.toString().indexOf(tips.getResources().getString(keyRes));
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(tips);
    }

    @Test
    public void firstStartShowsTheTermsAndPrivacyPolicyFromTheDialog() {
        Activity splash = splash();
        assertTrue(privacyShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();

        clickKey(dialog, R.string.privacy_tips_key1);
        Intent terms = shadowOf(splash).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        // Only the first 10 characters of the agreement text are checked.
        assertTrue(shows(open(terms).getWindow().getDecorView(), splash.getString(R.string.service_agreement).substring(0, 10)));

        clickKey(dialog, R.string.privacy_tips_key2);
        Activity policy = next(splash);
        assertTrue(policy instanceof PrivacyPolicyActivity);
        // The policy's WebView is the first child of its container.
        WebView web = (WebView) ((android.view.ViewGroup) policy.findViewById(R.id.web_view_container)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/web/hypage/hyPrivacy.html"));
        policy.findViewById(R.id.rl_back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void exitStoresTheRefusalClosesTheAppAndTheNextStartAsksAgain() {
        Activity splash = splash();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(splash.isFinishing());
        // The default is true, so only a stored false passes.
        assertFalse(AbSharedUtil.getBoolean(splash, "sp_privacy", true));
        assertEquals(1, AbSharedUtil.getLong(splash, "sp_version_code"));
        // 1600 ms is past the splash delay, and still nothing has been started.
        idleFor(1600);
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash();
        // The stored refusal makes the next start ask again.
        assertTrue(privacyShowing());
    }

    @Test
    public void agreeStoresConsentAndOpensLoginAfterTheDelay() {
        Activity splash = splash();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        assertTrue(AbSharedUtil.getBoolean(splash, "sp_privacy", false));
        // Nothing starts after 1000 ms but login starts by 1600 ms, so the delay lies between the
        // two.
        idleFor(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(600);
        assertTrue(next(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLaterStartWithConsentSkipsTheDialogAndAStoredTokenOpensHome() {
        consented();
        // Stored consent plus any non-empty token sends the splash to home.
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "token", "t");
        Activity splash = splash();
        assertFalse(privacyShowing());
        idleFor(1600);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeHuiPaiPageActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void theSecondSplashAsksForConsentBeforeOpeningAnything() {
        Activity splash = open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity2.class));
        assertTrue(privacyShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void consentGivenUnderAnotherVersionAsksAgain() {
        // Consent stored under version code 0 is asked again, so consent counts only with the
        // stored version code matching (exit stored 1).
        AbSharedUtil.putLong(RuntimeEnvironment.getApplication(), "sp_version_code", 0);
        AbSharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "sp_privacy", true);
        splash();
        assertTrue(privacyShowing());
    }
}
