// Stand-in for the Hyphenate (Easemob) customer-service chat SDK, an outside service that no
// registry serves: it lets the app's code run, with only the members this app calls.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

/** Builds the Intent that opens the chat screen: the target class, with the title under "title". */
public class IntentBuilder {

    public static final String EXTRA_TITLE = "title";

    private final Context mContext;
    private Class<?> mTargetClass;
    private String mTitleName;

    public IntentBuilder(Context context) {
        mContext = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        mTargetClass = targetClass;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        mTitleName = titleName;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        return this;
    }

    public Intent build() {
        return new Intent(mContext, mTargetClass).putExtra(EXTRA_TITLE, mTitleName);
    }
}
