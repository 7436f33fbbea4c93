/*
 * Reads the display metrics of a context's resources to give the density and the screen size in
 * dp.
 */
package com.zalrelor.schoolenrollment.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil2 {

    /**
     * Pixels per dp, e.g. 3.0 on a 480 dpi screen.
     */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by density, truncated: 1080 px at density 3.0 gives 360 dp.
        return (int) (dm.widthPixels / dm.density);
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.heightPixels / dm.density);
    }
}
