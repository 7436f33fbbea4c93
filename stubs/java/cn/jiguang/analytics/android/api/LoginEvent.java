// Stand-in for the JPush JAnalytics SDK, an outside service that no registry serves: it lets the
// app's code run, with only the members this app calls.
package cn.jiguang.analytics.android.api;

/** A login: how, and whether it succeeded. */
public class LoginEvent extends Event {

    public final String loginMethod;
    public final boolean loginSuccess;

    public LoginEvent(String loginMethod, boolean loginSuccess) {
        this.loginMethod = loginMethod;
        this.loginSuccess = loginSuccess;
    }
}
