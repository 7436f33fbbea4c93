package com.zalrelor.schoolenrollment.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrelor.schoolenrollment.data.ProvinceBean;
import com.zalrelor.schoolenrollment.privacy.AppUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class CommonUtils {

    private static final long DOUBLE_CLICK_DELAY = 500;
    private static final long FAST_CLICK_DELAY = 1000;
    private static final long EXIT_DELAY = 2000;

    // Start one delay back, so the first click (or back press) always counts as the first.
    private static long sLastDoubleClickTime = -DOUBLE_CLICK_DELAY;
    private static long sLastFastClickTime = -FAST_CLICK_DELAY;
    private static long sLastBackTime = -EXIT_DELAY;

    /**
     * True when this click comes less than 500 ms after the last one that passed (the caller then
     * drops it).
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long diff = now - sLastDoubleClickTime;
        if (0 < diff && diff < DOUBLE_CLICK_DELAY) {
            return true;
        }
        sLastDoubleClickTime = now;
        return false;
    }

    /**
     * True when the click is allowed: at least a second after the last allowed one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long diff = now - sLastFastClickTime;
        if (0 < diff && diff < FAST_CLICK_DELAY) {
            return false;
        }
        sLastFastClickTime = now;
        return true;
    }

    /**
     * A mainland mobile number: 11 digits, 1 then 3-9. Callers strip the spaces first.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * The phone's IMEI when the system gives it out, else the Android id, else a random id kept
     * in the preferences.
     */
    public static String getDeviceId(Context context) {
        String id = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                id = tm.getDeviceId();
            } catch (SecurityException e) {
                // Android 10 and later keep the IMEI from ordinary apps.
            }
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = AbSharedUtil.getString(context, "DEVICE_UUID");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                AbSharedUtil.putString(context, "DEVICE_UUID", id);
            }
        }
        return id;
    }

    /**
     * The client id sent with requests: the one stored at login, else this device's id.
     */
    public static String getClientId(Context context) {
        String id = AbSharedUtil.getString(context, "DIVICEID");
        return id.isEmpty() ? getDeviceId(context) : id;
    }

    /**
     * The device id LoginActivity stored under "DIVICEID"; "" before it did.
     */
    public static String getUserDiviceID() {
        return AbSharedUtil.getString("DIVICEID");
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The app's versionCode.
     */
    public static int getVersionNumber(Context context) {
        return (int) AppUtil.getAppVersionCode(context);
    }

    /**
     * The app's versionName, e.g. "1.0.0".
     */
    public static String getVersionName() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getNowDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Back on the home screen: the first press asks for a second one, a second press within two
     * seconds closes every screen.
     */
    public static void exit(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        long diff = now - sLastBackTime;
        if (0 <= diff && diff < EXIT_DELAY) {
            sLastBackTime = -EXIT_DELAY;
            AppManager.getAppManager().AppExit(activity);
        } else {
            sLastBackTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Parses a JSON array of provinces.
     */
    public static List<ProvinceBean> parseData(String json) {
        return new Gson().fromJson(json, new TypeToken<List<ProvinceBean>>() {
        }.getType());
    }

    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read asset " + fileName, e);
        }
    }
}
