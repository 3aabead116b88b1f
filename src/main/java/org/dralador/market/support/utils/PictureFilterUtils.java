package org.dralador.market.support.utils;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class PictureFilterUtils {

    /**
     * A new bitmap: the source with the filter applied (the source stays as it is).
     */
    public static Bitmap applyFilter(Context context, Bitmap source, GPUImageFilter filter) {
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied(source);
    }
}
