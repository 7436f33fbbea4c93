/*
 * Runs the same consent gate as SplashActivity as a plain AppCompatActivity, without push setup or
 * SDK initialization. onCreate sets the splash layout and calls check, which either schedules
 * navigation or shows the privacy dialog. The dialog buttons record the version code and consent
 * flag that later launches compare. openNextScreen waits 1500 ms and opens login or home depending
 * on whether a stored token exists.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.privacy.AppUtil;
import com.zalrelor.schoolenrollment.privacy.PrivacyDialog;
import com.zalrelor.schoolenrollment.privacy.PrivacyPolicyActivity;
import com.zalrelor.schoolenrollment.privacy.TermsActivity;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;

/**
 * @描述 闪屏页
 */
public class SplashActivity2 extends AppCompatActivity {


    /**
     * Consent flag loaded from sp_privacy in check.
     */
    private boolean isCheckPrivacy = false;

    /**
     * Installed version code, compared in check against versionCode, the value stored in
     * sp_version_code when the dialog was last answered.
     */
    private long currentVersionCode;


    private long versionCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_splash);

        // The consent decision runs on every creation of this activity.
        check();
    }


    private void check() {


        currentVersionCode = AppUtil.getAppVersionCode(this);
        versionCode = AbSharedUtil.getLong(this, "sp_version_code");

        isCheckPrivacy = AbSharedUtil.getBoolean(this, "sp_privacy", false);

        Log.d("versionCode", "currentVersionCode--------: " + currentVersionCode + "versionCode:--------" + versionCode);


        // Consent counts only if it was accepted under the current version code. Any version
        // change, or a stored refusal, shows the dialog again.
        if (versionCode == currentVersionCode && isCheckPrivacy) {
            Log.d("shoujixinghao","check: "+Build.MODEL);
            // Unlike SplashActivity, no SDK initialization happens before navigation.
            openNextScreen();
        } else {
            Log.d("shoujixinghao","check: "+Build.MODEL);
            showPrivacy();
        }
    }

    private void showPrivacy() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);

        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);

        dialog.show();

        String string = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);

        // Each key string must occur in privacy_tips; indexOf returns its first position, or -1 if
        // the string is absent.
        int start_pos1 = string.indexOf(key1);
        int start_pos2 = string.indexOf(key2);

        SpannableString textSpan = new SpannableString(string);
        // Both phrases get blue text at 18 dip; the true argument to AbsoluteSizeSpan makes the
        // size density-independent.
        textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start_pos1, start_pos1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start_pos2, start_pos2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textSpan.setSpan(new AbsoluteSizeSpan(18, true), start_pos1, start_pos1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textSpan.setSpan(new AbsoluteSizeSpan(18, true), start_pos2, start_pos2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(SplashActivity2.this, TermsActivity.class);
                startActivity(intent);
            }

            // Skipping super leaves out the underline and the default link color, so the blue span
            // color remains.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start_pos1, start_pos1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(SplashActivity2.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start_pos2, start_pos2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        // Needed for the ClickableSpans to respond to taps.
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(textSpan);

        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =
                dialog.getWindow().getAttributes();
        // For example, a 720 px wide display gives a 576 px wide dialog.
        params.width = (int) (display.getWidth() * 0.80);
        //这里调用dialog.getWindow().setAttributes()函数，才会让宽度生效
        dialog.getWindow().setAttributes(params);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();

                // A stored false with the current version keeps check on the dialog path at the
                // next launch.
                AbSharedUtil.putLong(SplashActivity2.this, "sp_version_code", currentVersionCode);
                AbSharedUtil.putBoolean(SplashActivity2.this, "sp_privacy", false);
                finish();
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The preference writes below still run before the 1500 ms delayed navigation from
                // openNextScreen.
                dialog.dismiss();
                // Navigation is only scheduled here; the activity finishes when the delayed
                // runnable fires.
                openNextScreen();

                // Recording acceptance with the current version lets later launches skip the
                // dialog until the version code changes.
                AbSharedUtil.putLong(SplashActivity2.this, "sp_version_code", currentVersionCode);
                AbSharedUtil.putBoolean(SplashActivity2.this, "sp_privacy", true);
            }
        });


    }



    private void openNextScreen() {



        // Posted to the main looper from check or a click handler, and runs after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // getApplication serves as the context for the preference read and both intents.
                // An empty token routes to LoginActivity and any other value to
                // HomeHuiPaiPageActivity, and finish drops the splash from the back stack.
                if (AbSharedUtil.getString(getApplication(),"token").equals("")){
                    startActivity(new Intent(getApplication(), LoginActivity.class));
                    finish();

                }else {
                    startActivity(new Intent(getApplication(), HomeHuiPaiPageActivity.class));
                    finish();
                }

            }
        }, 1500);


    }
}
