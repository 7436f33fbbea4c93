// Stand-in for the Hyphenate (Easemob) customer-service chat SDK, an outside service that no
// registry serves: it lets the app's code run, with only the members this app calls.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * The chat client. There is no chat server here: register and login succeed at once, and login
 * marks the client as logged in.
 */
public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private boolean mLoggedIn;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Always succeeds. */
    public boolean init(Context context, Options options) {
        return true;
    }

    public void register(String username, String password, Callback callback) {
        callback.onSuccess();
    }

    public void login(String username, String password, Callback callback) {
        mLoggedIn = true;
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return mLoggedIn;
    }

    /** Settings given to init; nothing here reads them. */
    public static class Options {

        public Options setAppkey(String appkey) {
            return this;
        }

        public Options setTenantId(String tenantId) {
            return this;
        }

        public Options setConsoleLog(boolean consoleLog) {
            return this;
        }
    }
}
