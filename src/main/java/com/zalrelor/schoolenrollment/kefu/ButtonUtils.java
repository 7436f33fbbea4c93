package com.zalrelor.schoolenrollment.kefu;

import android.os.SystemClock;

/**
 * Drops a second click on the same button within a second.
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static final int NO_ID = -1;

    // One delay back, so the first click always passes.
    private static long lastClickTime = -DIFF;
    private static int lastButtonId = NO_ID;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(NO_ID);
    }

    /**
     * True when the same button was clicked less than a second ago.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long now = SystemClock.elapsedRealtime();
        long diff = now - lastClickTime;
        if (lastButtonId == buttonId && 0 < diff && diff < DIFF) {
            return true;
        }
        lastClickTime = now;
        lastButtonId = buttonId;
        return false;
    }
}
