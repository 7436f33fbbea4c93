// Stand-in for the ShareSDK social sharing SDK, an outside service that no registry serves: it lets
// the app's code run, with only the members this app calls.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** Lets the app adjust what is shared to a given platform. */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
