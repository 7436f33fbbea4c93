// Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves: only the members this app calls.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient sClient;

    public static synchronized void initClient(OkHttpClient okHttpClient) {
        sClient = okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** The client given to initClient, or a default one. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
