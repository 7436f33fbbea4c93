/*
 * Maps a request failure to a message for the user by its type, checked in order. Anything else,
 * including null, gets the unknown-error text.
 */
package com.zalrelor.schoolenrollment.request;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ExceptionHandler {
    /**
     * 把请求异常转成给用户看的提示
     */
    public static String handleException(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof HttpException) {
            // The HTTP status goes into the text, e.g. a 503 reply gives the server-error text
            // ending in (503).
            return "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return "数据解析错误";
        }
        return "未知错误";
    }
}
