// Stand-in for the JPush JAnalytics SDK, an outside service that no registry serves: it lets the
// app's code run, with only the members this app calls.
package cn.jiguang.analytics.android.api;

/** A page view: its id, name and how long it was shown (seconds). */
public class BrowseEvent extends Event {

    public final String browseId;
    public final String browseName;
    public final float browseDuration;

    public BrowseEvent(String browseId, String browseName, String browseType, float browseDuration) {
        this.browseId = browseId;
        this.browseName = browseName;
        this.browseDuration = browseDuration;
    }
}
