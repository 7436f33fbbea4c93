// Stand-in for the Huawei push SDK (HMS Core), an outside service that no registry serves and that
// needs a Huawei device: it lets the app's code run, with only the members this app calls.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/** Push token source. Without HMS Core there is no token: getToken answers "". */
public class HmsInstanceId {

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        return "";
    }
}
