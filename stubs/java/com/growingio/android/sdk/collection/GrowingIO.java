// Stand-in for the GrowingIO analytics SDK, an outside service that no registry serves: it lets the
// app's code run, with only the members this app calls.
package com.growingio.android.sdk.collection;

/** Analytics client; nothing is sent anywhere. */
public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setUserId(String userId) {
        return this;
    }
}
