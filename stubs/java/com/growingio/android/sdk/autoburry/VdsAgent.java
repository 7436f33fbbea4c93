// Stand-in for the GrowingIO analytics SDK, an outside service that no registry serves: it lets the
// app's code run, with only the members this app calls.
package com.growingio.android.sdk.autoburry;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/** The SDK's auto-tracking hooks, called from the app's listeners; they do nothing here. */
public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onProgressChangedStart(View webView, int progress) {
    }

    public static void onProgressChangedEnd(View webView, int progress) {
    }
}
