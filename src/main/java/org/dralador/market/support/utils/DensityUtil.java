/*
 * Converts dp values to pixels using the screen density.
 */
package org.dralador.market.support.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to px with the screen density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
