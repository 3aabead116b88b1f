/*
 * Applies a GPUImage filter to a bitmap off screen, after checking that the device supports OpenGL
 * ES 2.0.
 */
package org.dralador.market.support.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class PictureFilterUtils {

    /**
     * A new bitmap: the source with the filter applied (the source stays as it is). GPUImage
     * renders with OpenGL ES 2.0; where the device has none, the picture comes back unfiltered.
     */
    public static Bitmap applyFilter(Context context, Bitmap source, GPUImageFilter filter) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means 2.0.
        if (am.getDeviceConfigurationInfo().reqGlEsVersion < 0x20000) {
            // Returns the same object, not a copy. Callers must not recycle the source thinking
            // they hold a separate result.
            return source;
        }
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied(source);
    }
}
