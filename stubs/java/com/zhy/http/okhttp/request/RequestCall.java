// Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves: only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** A GET request run on OkHttp's dispatcher; the callback is called on the main thread (id 0). */
public class RequestCall {
    private final String url;

    public RequestCall(String url) {
        this.url = url;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("request failed, response code is: " + r.code());
                    }
                    final String body = r.body().string();
                    main.post(() -> callback.onResponse(body, 0));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
