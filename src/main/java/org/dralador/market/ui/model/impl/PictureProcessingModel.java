/*
 * Supplies image filters and screen-sized bitmaps for picture editing. loadFilters builds the
 * filter list on an AsyncTask background thread. It makes one PictureFilter per entry of the
 * parallel filterPaths and filterNames arrays, turning the "default" entry into a DefaultFilter
 * and every other path into a tone-curve filter read from an app asset. It then appends the
 * extraFilters, paired with extraNames. The finished list reaches the callback in onPostExecute on
 * the main thread, while loadBitmap decodes synchronously on the calling thread.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.WindowManager;

import cn.lanveza.data.image.ImageBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import org.dralador.market.support.utils.BitmapUtils;
import org.dralador.market.support.image.DefaultImageFilter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IPictureProcessingModel;
import org.dralador.market.ui.model.bean.v2.PictureFilter;

public class PictureProcessingModel implements IPictureProcessingModel {
    /**
     * Asset paths of curve files, matched by index with filterNames. The two arrays must stay the
     * same length, or the name lookup in loadFilters throws ArrayIndexOutOfBoundsException.
     */
    final String[] filterPaths = {
            "default",
            "acv/crossprocess.acv",
            "acv/FanHuang.acv",
            "acv/FanLan.acv",
            "acv/HDR.acv",
            "acv/LaoZhaoPian.acv",
            "acv/QingXin.acv",
            "acv/RoGuang.acv",
            "acv/XuanGuang.acv"
    };
    final String[] filterNames = {
            "默认",
            "时光",
            "泛黄",
            "泛蓝",
            "HDR",
            "老照片",
            "清新",
            "柔光",
            "炫光"
    };

    /**
     * This filter object is created once per model, and the same instance goes into every list
     * loadFilters returns. The curve filters, by contrast, are rebuilt on each call.
     */
    final GPUImageFilter[] extraFilters = {
            new GPUImageGrayscaleFilter()
    };

    final String[] extraNames = {
            "黑白"
    };

    @Override
    public void loadFilters(final Context context, String uriStr, final DataCallback<List<PictureFilter>> callback) {
        AsyncTask<Object, Object, List<PictureFilter>> task = new AsyncTask<Object, Object, List<PictureFilter>>() {
            @Override
            protected List<PictureFilter> doInBackground(Object[] objects) {
                List<PictureFilter> filters = new ArrayList<PictureFilter>();
                // With nine paths and one extra filter, the list has ten entries in array order,
                // with the default filter first and the grayscale filter last.
                for (int i = 0; i < filterPaths.length; i++) {
                    PictureFilter pf = new PictureFilter();
                    GPUImageFilter filter;
                    if (filterPaths[i].equals("default")) {
                        filter = new DefaultFilter();
                    } else {
                        filter = loadToneCurve(context, filterPaths[i]);
                    }
                    pf.setFilter(filter);
                    pf.setName(filterNames[i]);
                    filters.add(pf);
                }

                for (int i = 0; i < extraFilters.length; i++) {
                    PictureFilter pf = new PictureFilter();
                    pf.setFilter(extraFilters[i]);
                    pf.setName(extraNames[i]);
                    filters.add(pf);
                }
                return filters;
            }

            @Override
            protected void onPostExecute(List<PictureFilter> pictureFilters) {
                // The page is fixed at 1 and the request URI is null because no network request
                // takes place.
                callback.onSuccess(pictureFilters, 1, null);
            }
        };
        task.execute();
    }

    /**
     * Opens the curve file through the AssetManager, so acvFilePath is relative to the app's
     * assets folder; for example, acv/HDR.acv.
     */
    private GPUImageToneCurveFilter loadToneCurve(Context context, String acvFilePath) {
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        try {
            AssetManager as = context.getAssets();
            InputStream is = as.open(acvFilePath);
            filter.setFromCurveFileInputStream(is);
            is.close();
        } catch (IOException ignore) {
        }
        return filter;
    }

    @Override
    public void loadBitmap(Context context, String content, DataCallback<Bitmap> callback) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight();
        int screenWidth = wm.getDefaultDisplay().getWidth();

        // The decode uses RGB_565, which takes two bytes per pixel where ARGB_8888 takes four, and
        // is sized to the current display's width and height.
        ImageBuilder builder = new ImageBuilder().withConfig(Bitmap.Config.RGB_565).withSize(screenWidth, screenHeight);
        Bitmap bitmap = BitmapUtils.decodeFile(content, builder);
        callback.onSuccess(bitmap, 1, null);
    }

    class DefaultFilter extends DefaultImageFilter {

    }
}
