package com.zalrelor.schoolenrollment.util;

import android.app.Application;
import android.content.Context;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.litesuits.orm.LiteOrm;
import com.zalrelor.schoolenrollment.request.RetrofitClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

/**
 * The application. onCreate does only what must be ready before the user has agreed to the
 * privacy terms; the third-party SDKs start in initSDK, which SplashActivity calls after consent.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    // Set by the filter views; kept for the whole process.
    private static int mNumber;

    private LiteOrm liteOrm;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // All HTTP, OkHttpUtils included, goes through the one client RetrofitClient builds.
        OkHttpUtils.initClient(RetrofitClient.getOkHttpClient());
        // SimpleDraweeView needs Fresco before any layout that holds one is inflated.
        Fresco.initialize(this);
    }

    /**
     * Starts the SDKs that may only run after consent: analytics and the customer-service chat.
     * Bugly is not started here: its init reports to Tencent's servers and loads native code.
     */
    public void initSDK() {
        JAnalyticsInterface.init(this);
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");
        // The chat UI starts only after the chat client did.
        if (ChatClient.getInstance().init(this, options)) {
            UIProvider.getInstance().init(this);
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * The database of saved jobs, opened under the app's files dir on first use.
     */
    public static LiteOrm getLiteOrm() {
        if (instance.liteOrm == null) {
            File db = new File(instance.getFilesDir(), "orm/daile.db");
            db.getParentFile().mkdirs();
            instance.liteOrm = LiteOrm.newSingleInstance(instance, db.getAbsolutePath());
        }
        return instance.liteOrm;
    }

    public static void setmNumber(int number) {
        mNumber = number;
    }
}
