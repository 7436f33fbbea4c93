// Stand-in for the ShareSDK social sharing SDK, an outside service that no registry serves: it lets
// the app's code run, with only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** A share target (for example "Wechat"). */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private final String mName;

    public Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /** What is shared to one platform. */
    public static class ShareParams {

        private final HashMap<String, Object> mParams = new HashMap<>();

        public void setTitle(String title) {
            mParams.put("title", title);
        }

        public void setText(String text) {
            mParams.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            mParams.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            mParams.put("url", url);
        }

        public void setShareType(int shareType) {
            mParams.put("shareType", shareType);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(mParams);
        }
    }
}
