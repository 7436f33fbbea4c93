/*
 * Builds the network layer lazily: one OkHttpClient for the process and one ApiService per base
 * URL, all sharing that client and its interceptor. The interceptor runs redirect on every
 * request, so setting SERVER_PROPERTY sends later requests to another host and port without
 * rebuilding anything.
 */
package com.zalrelor.schoolenrollment.request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：每个baseUrl一个Retrofit，全部共用一个OkHttpClient
 */
public class RetrofitClient {
    /**
     * 服务器地址设置（"host:port"）：设置后所有请求都改发到这个地址，未设置时按代码里的地址请求
     */
    public static final String SERVER_PROPERTY = "schoolenrollment.server";

    private static OkHttpClient sOkHttpClient;
    private static final Map<String, ApiService> sApiServices = new HashMap<>();

    public static synchronized OkHttpClient getOkHttpClient() {
        // Created on first use. The method is synchronized, so concurrent callers cannot build two
        // clients.
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return chain.proceed(redirect(chain.request()));
                        }
                    })
                    .build();
        }
        return sOkHttpClient;
    }

    /**
     * Reads the property on each call, and null leaves the request untouched. Otherwise the URL
     * keeps its path and query but gets the http scheme plus a host and port split from the value
     * at its last colon, e.g. "box:8080" gives host box and port 8080. The value must contain a
     * colon followed by a decimal port, or substring or parseInt throws.
     */
    private static Request redirect(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return request;
        }
        int colon = server.lastIndexOf(':');
        HttpUrl url = request.url().newBuilder()
                .scheme("http")
                .host(server.substring(0, colon))
                .port(Integer.parseInt(server.substring(colon + 1)))
                .build();
        return request.newBuilder().url(url).build();
    }

    public static synchronized ApiService getApiService(String baseUrl) {
        ApiService apiService = sApiServices.get(baseUrl);
        // Cached by the exact baseUrl string, so every caller passing the same URL shares one
        // ApiService.
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            sApiServices.put(baseUrl, apiService);
        }
        return apiService;
    }
}
