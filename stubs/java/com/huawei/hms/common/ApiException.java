// Stand-in for the Huawei push SDK (HMS Core), an outside service that no registry serves and that
// needs a Huawei device: it lets the app's code run, with only the members this app calls.
package com.huawei.hms.common;

/** A failed HMS call. */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
