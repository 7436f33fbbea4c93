// Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves: only the members this app calls.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A GET request run on OkHttp's dispatcher; the callback is called on the main thread.
 */
public class RequestCall {
    private final String url;
    private final int id = 0;

    public RequestCall(String url) {
        this.url = url;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call = utils.getOkHttpClient().newCall(new Request.Builder().url(url).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                utils.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is: " + response.code());
                    }
                    final String body = response.body().string();
                    utils.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, id);
                        }
                    });
                } catch (final IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
