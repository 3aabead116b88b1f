/*
 * Shifts each RGB channel of a hex colour by a fixed amount and keeps the alpha.
 */
package org.dralador.market.ui.model.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class LooperColorCycle {

    /**
     * Adds range to each RGB channel, wrapping channels that pass 255.
     */
    public static int brightenColor(String hexColor, int range){
        int result;
        // Empty input returns 0, which is fully transparent.
        if(TextUtils.isEmpty(hexColor)){
            result = 0;
        }else {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognize.
            int color = Color.parseColor(hexColor);
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = (color >> 0) & 0xFF;
            int a = (color >> 24) & 0xFF;
            // On overflow 255 is subtracted, so r 200 with range 100 becomes 45.
            if(r + range <= 255){
                r += range;
            }else{
                r = r + range - 255;
            }
            if(g + range <= 255){
                g += range;
            }else{
                g = g + range - 255;
            }
            if(b + range <= 255){
                b += range;
            }else{
                b = b + range - 255;
            }
            result = Color.argb(a, r, g, b);
        }
        return result;
    }
}
