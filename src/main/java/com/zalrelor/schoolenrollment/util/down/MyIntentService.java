/*
 * Runs one APK download per start request on IntentService's worker thread: it fetches the URL
 * through the shared OkHttp client, writes the body to the given path, and only after a complete
 * copy opens the system installer through a FileProvider URI.
 */
package com.zalrelor.schoolenrollment.util.down;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.zalrelor.schoolenrollment.request.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's APK in the background, then opens the system installer on it.
 */
public class MyIntentService extends IntentService {

    private static final String TAG = "MyIntentService";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PATH = "path";

    public MyIntentService() {
        super("MyIntentService");
    }

    /**
     * Both extras are needed: a null path makes new File throw in onHandleIntent.
     */
    public static void startUpdateService(Context context, String url, String path) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PATH, path);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(EXTRA_URL);
        File file = new File(intent.getStringExtra(EXTRA_PATH));
        Request request = new Request.Builder().url(url).build();
        try (Response response = RetrofitClient.getOkHttpClient().newCall(request).execute()) {
            // A non-2xx status logs the code and ends without touching the file or installing.
            if (!response.isSuccessful()) {
                Log.e(TAG, "download failed: HTTP " + response.code());
                return;
            }
            file.getParentFile().mkdirs();
            // The file is overwritten and filled in 8 KB chunks; both streams close before install
            // runs.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "download failed", e);
            // On a read or write error any partly written file stays, but the installer is not
            // opened.
            return;
        }
        install(file);
    }

    /** Opens the installer through the app's FileProvider (bugly.MyFileProvider in the manifest). */
    private void install(File file) {
        // The authority has to match the provider declared for this package, and the file must lie
        // under that provider's paths, or getUriForFile throws.
        String authority = getPackageName() + ".fileProvider";
        Uri uri = FileProvider.getUriForFile(this, authority, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
