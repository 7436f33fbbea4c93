// Stand-in for the okhttputils library (com.zhy:okhttputils), which no registry serves: only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
