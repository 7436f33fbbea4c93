// Stand-in for the Hyphenate (Easemob) customer-service chat SDK, an outside service that no
// registry serves: it lets the app's code run, with only the members this app calls.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

/** Holds the app's hook for showing nicknames and avatars on the chat screen. */
public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();

    private UserProfileProvider mUserProfileProvider;

    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView);
    }

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setUserProfileProvider(UserProfileProvider userProfileProvider) {
        mUserProfileProvider = userProfileProvider;
    }

    public UserProfileProvider getUserProfileProvider() {
        return mUserProfileProvider;
    }
}
