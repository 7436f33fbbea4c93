// Stand-in for the ShareSDK social sharing SDK, an outside service that no registry serves: it lets
// the app's code run, with only the members this app calls.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * The share sheet. No sharing service exists here: show only records this share in lastShown,
 * where its title, text and url can be read back.
 */
public class OnekeyShare {

    /** The share most recently shown. */
    public static OnekeyShare lastShown;

    public String title;
    public String text;
    public String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void setCallback(PlatformActionListener callback) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
    }

    public void show(Context context) {
        lastShown = this;
    }
}
