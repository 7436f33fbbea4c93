package com.zalrelor.schoolenrollment.util;

import android.os.Build;

public class SystemUtil {

    /**
     * The Android release name, e.g. "10".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
