// Stand-in for the Hyphenate (Easemob) customer-service chat SDK, an outside service that no
// registry serves: it lets the app's code run, with only the members this app calls.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

/** Takes the app's hook for nicknames and avatars; there are no chat messages here to show. */
public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();

    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setUserProfileProvider(UserProfileProvider userProfileProvider) {
    }
}
