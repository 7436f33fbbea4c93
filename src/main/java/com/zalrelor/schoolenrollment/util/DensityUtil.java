/*
 * Converts dp lengths to whole pixels with the display density, and fetches the window manager
 * service from a context.
 */
package com.zalrelor.schoolenrollment.util;

import android.content.Context;
import android.view.WindowManager;

public class DensityUtil {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
