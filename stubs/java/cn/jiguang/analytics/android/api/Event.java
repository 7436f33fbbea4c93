// Stand-in for the JPush JAnalytics SDK, an outside service that no registry serves: it lets the
// app's code run, with only the members this app calls.
package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

/** An analytics event with extra key/value pairs. */
public abstract class Event {

    private final Map<String, String> mExtra = new HashMap<>();

    public Event addKeyValue(String key, String value) {
        mExtra.put(key, value);
        return this;
    }

    public Map<String, String> getExtra() {
        return mExtra;
    }
}
