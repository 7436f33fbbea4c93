// Stand-in for the Huawei push SDK (HMS Core), an outside service that no registry serves and that
// needs a Huawei device: it lets the app's code run, with only the members this app calls.
package com.huawei.agconnect.config;

import android.content.Context;

/** The app's AppGallery Connect settings; there are none here, so every key reads as null. */
public class AGConnectServicesConfig {

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String key) {
        return null;
    }
}
