/*
 * Reads screen measurements in pixels from the display metrics of the current resources.
 */
package org.dralador.market.support.utils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        // Comes from the current resources' metrics, so it follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the system navigation bar, 0 where the platform declares none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and the check turns
        // that into 0. Otherwise the declared dimension is returned, whether or not a bar is
        // actually shown.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
