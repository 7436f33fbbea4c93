// Stand-in for the JPush JAnalytics SDK, an outside service that no registry serves: it lets the
// app's code run, with only the members this app calls.
package cn.jiguang.analytics.android.api;

/** An analytics event; extra key/value pairs are not kept, as nothing is sent. */
public abstract class Event {

    public Event addKeyValue(String key, String value) {
        return this;
    }
}
