package org.dralador.market.ui.view;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IPictureProcessingView extends IView {

    /**
     * width comes before height.
     */
    void setPictureSize(int width, int height);

    void setPictureTitle(String str);

    void setProcessingEnabled(boolean enable);

    void setPictureBitmap(Bitmap bitmap);

    /**
     * Returns a Bitmap owned by the view; whether it is a copy is up to the implementer.
     */
    Bitmap getProcessedBitmap();

    void setFilterAdapter(RecyclerView.Adapter adapter);
}
