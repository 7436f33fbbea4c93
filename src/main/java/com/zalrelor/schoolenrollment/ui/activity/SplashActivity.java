/*
 * Shows the launch screen and decides where the app goes next. On Huawei or Honor devices,
 * initViewAndData first starts a background thread that fetches an HMS push token and, if one
 * arrives, subscribes to a fixed push topic. check then compares the stored version code and
 * consent flag with the installed version. A match with consent initializes the SDKs and schedules
 * navigation; otherwise the privacy dialog is shown. The dialog's buttons write the values the
 * next check reads, and openNextScreen picks login or home after a delay based on the stored
 * token.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.privacy.AppUtil;
import com.zalrelor.schoolenrollment.privacy.PrivacyDialog;
import com.zalrelor.schoolenrollment.privacy.PrivacyPolicyActivity;
import com.zalrelor.schoolenrollment.privacy.TermsActivity;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.MyApplication;

/**
 * @描述 闪屏页 一般只做判断是否第一次启动App和判断用户是否登录
 */
public class SplashActivity extends BaseMvpActivity {


    /**
     * Consent flag read from the sp_privacy preference in check; it stays false until a stored
     * acceptance is found.
     */
    private boolean isCheckPrivacy = false;

    /**
     * Version code of the installed app; both dialog buttons write it to sp_version_code.
     */
    private long currentVersionCode;


    /**
     * Version code stored when the privacy dialog was last answered.
     */
    private long versionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.actvity_splash;
    }


    HmsInstanceId inst;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);

        //华为推送

        Log.d("shoujixinghao","check: "+Build.MODEL);

        Log.d("huaweituisong", "当前设备: " + Build.BRAND.toLowerCase());
        // Lowercasing makes the contains tests match any casing, so the two equals tests admit no
        // further brands; for example a brand of HUAWEI or Honor passes.
        if(Build.BRAND.toLowerCase().contains("huawei") || Build.BRAND.equals("Huawei") || Build.BRAND.equals("HONOR") || Build.BRAND.toLowerCase().contains("honor")) {
            Log.d("huaweituisong", "华为推送初始化 ");
            //初始化
            inst = HmsInstanceId.getInstance(this);
            // Token retrieval runs independently of check, so the splash flow does not wait for
            // push setup.
            getPushToken(this);
        }


        check();

    }

    private void getPushToken(Context context) {
        // getToken is a blocking call, so it runs on a worker thread rather than the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // read from agconnect-services.json
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    Log.d("huaweituisong", "get token: " + (TextUtils.isEmpty(token) ? "empty" : "received"));
                    // Only a non-empty token leads to the topic subscription; an empty one is just
                    // logged.
                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(token);
                    }
                } catch (ApiException e) {
                    // Token failures are logged and nothing is retried.
                    Log.d("huaweituisong", "get token failed, " + e);
                }
            }
        }.start();
    }


    /**
     * Runs on the getPushToken worker thread; the token only triggers the call, and the
     * subscription itself goes through HmsMessaging.
     */
    private void sendRegTokenToServer(String token) {
        Log.d("huaweituisong", "sending token to server.");
        subscribe("慧眼全体用户");
    }

    /**
     * 华为订阅推送
     *
     * @param topic 订阅消息主题
     */
    public void subscribe(String topic) {
        try {
            // The subscription result arrives asynchronously in onComplete; the surrounding catch
            // covers only exceptions thrown while starting the request.
            HmsMessaging.getInstance(SplashActivity.this).subscribe(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if(task.isSuccessful()) {
                                //订阅成功
                                Log.d("huaweituisong", "subscribe Complete");
                            }
                            else {
                                //订阅失败
                                Log.d("huaweituisong", "subscribe failed: ret=" + task.getException().getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            Log.d("huaweituisong", "subscribe failed: exception=" + e.getMessage());
        }
    }




    /**
     * Runs once per creation from initViewAndData and leads either to navigation or to the privacy
     * dialog.
     */
    private void check() {


        currentVersionCode = AppUtil.getAppVersionCode(this);
        versionCode = AbSharedUtil.getLong(this, "sp_version_code");

        isCheckPrivacy = AbSharedUtil.getBoolean(this, "sp_privacy", false);

        Log.d("versionCode", "currentVersionCode--------: " + currentVersionCode + "versionCode:--------" + versionCode);


        // Both conditions must hold. For example, a stored 5 against an installed 6 shows the
        // dialog again even if consent was stored, and a stored refusal shows it even when the
        // versions are equal.
        if (versionCode == currentVersionCode && isCheckPrivacy) {
            // SDKs are initialized only once consent is on record, either here or in the Enter
            // handler.
            MyApplication.getInstance().initSDK();
            openNextScreen();
        } else {
            showPrivacy();
        }
    }

    private void showPrivacy() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);

        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);

        // The dialog is shown before its window attributes are changed below.
        dialog.show();

        String string = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);

        // indexOf gives the first occurrence, so both key strings must appear in privacy_tips for
        // the span ranges to be valid.
        int start_pos1 = string.indexOf(key1);
        int start_pos2 = string.indexOf(key2);

        SpannableString textSpan = new SpannableString(string);
        // SPAN_EXCLUSIVE_INCLUSIVE lets a span grow if text is inserted at its end; the blue color
        // and the 18 dip size, where the true argument means density-independent units, mark each
        // key phrase.
        textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start_pos1, start_pos1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start_pos2, start_pos2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textSpan.setSpan(new AbsoluteSizeSpan(18, true), start_pos1, start_pos1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textSpan.setSpan(new AbsoluteSizeSpan(18, true), start_pos2, start_pos2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The first key phrase opens TermsActivity.
        textSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(SplashActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            // Not calling super skips ClickableSpan's default link color and underline, so the
            // blue ForegroundColorSpan shows and no underline is drawn.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start_pos1, start_pos1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The second key phrase opens PrivacyPolicyActivity.
        textSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start_pos2, start_pos2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(textSpan);

        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params =
                dialog.getWindow().getAttributes();
        // Eighty percent of the screen width: for example, 1080 px gives 864 px, and the int cast
        // drops any fraction.
        params.width = (int) (display.getWidth() * 0.80);
        //这里调用dialog.getWindow().setAttributes()函数，才会让宽度生效
        dialog.getWindow().setAttributes(params);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();

                // Stores the current version together with a refusal, so the next launch fails the
                // consent test in check and shows the dialog again; finish then closes the splash
                // without navigating.
                AbSharedUtil.putLong(SplashActivity.this, "sp_version_code", currentVersionCode);
                AbSharedUtil.putBoolean(SplashActivity.this, "sp_privacy", false);
                finish();
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // SDKs start before the delayed navigation is scheduled, matching the order used
                // in check.
                MyApplication.getInstance().initSDK();

                dialog.dismiss();
                openNextScreen();

                // These writes run before the 1500 ms delayed navigation in openNextScreen fires.
                AbSharedUtil.putLong(SplashActivity.this, "sp_version_code", currentVersionCode);
                AbSharedUtil.putBoolean(SplashActivity.this, "sp_privacy", true);
            }
        });


    }

    private void openNextScreen() {


        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // since this is reached from check or a click; after 1500 ms the stored login token picks
        // the destination.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // An empty token means no login, so LoginActivity opens; finish in both branches
                // removes the splash from the back stack.
                if (AbSharedUtil.getString(mContext,"token").equals("")){
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();

                }else {
                    startActivity(new Intent(mContext, HomeHuiPaiPageActivity.class));
                    finish();
                }

            }
        }, 1500);


    }
}
