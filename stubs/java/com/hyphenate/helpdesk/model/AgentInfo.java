// Stand-in for the Hyphenate (Easemob) customer-service chat SDK, an outside service that no
// registry serves: it lets the app's code run, with only the members this app calls.
package com.hyphenate.helpdesk.model;

/** The customer-service agent who sent a message. */
public class AgentInfo {

    private final String mNickname;
    private final String mAvatar;

    public AgentInfo(String nickname, String avatar) {
        mNickname = nickname;
        mAvatar = avatar;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getAvatar() {
        return mAvatar;
    }
}
