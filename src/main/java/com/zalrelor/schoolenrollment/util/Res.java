package com.zalrelor.schoolenrollment.util;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups through the application context, for code that has no context at hand.
 */
public class Res {

    public static String getString(int resId) {
        return MyApplication.getContext().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.getContext(), resId);
    }
}
