// Stand-in for the Huawei push SDK (HMS Core), an outside service that no registry serves and that
// needs a Huawei device: it lets the app's code run, with only the members this app calls.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

/** Topic subscriptions. Without HMS Core a subscription fails. */
public class HmsMessaging {

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> subscribe(String topic) {
        return new Task<>(new ApiException("HMS Core is not available"));
    }
}
