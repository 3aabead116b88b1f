package org.dralador.market.ui.model;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import org.dralador.market.ui.model.bean.v2.PictureFilter;

/**
 * Callbacks here are typed: a PictureFilter list for loadFilters, a Bitmap for loadBitmap.
 */
public interface IPictureProcessingModel {
    void loadFilters(Context context, String path, DataCallback<List<PictureFilter>> callback);

    void loadBitmap(Context context, String content, DataCallback<Bitmap> callback);
}
