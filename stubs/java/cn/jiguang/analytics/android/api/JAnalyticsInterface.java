// Stand-in for the JPush JAnalytics SDK, an outside service that no registry serves: it lets the
// app's code run, with only the members this app calls.
package cn.jiguang.analytics.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Analytics entry point. Nothing is sent: events are kept in memory. */
public class JAnalyticsInterface {

    /** Every event reported, oldest first. */
    public static final List<Event> events = new ArrayList<>();

    public static void init(Context context) {
    }

    public static void onEvent(Context context, Event event) {
        events.add(event);
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
