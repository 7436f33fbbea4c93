// Stand-in for the ShareSDK social sharing SDK, an outside service that no registry serves: it lets
// the app's code run, with only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Outcome of a share. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
