// Stand-in for the JPush JAnalytics SDK, an outside service that no registry serves: it lets the
// app's code run, with only the members this app calls.
package cn.jiguang.analytics.android.api;

public class LoginEvent extends Event {

    public LoginEvent(String loginMethod, boolean loginSuccess) {
    }
}
