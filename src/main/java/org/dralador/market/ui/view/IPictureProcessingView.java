/*
 * Drives an image editor: it sets crop size and enablement, shows a bitmap, offers filters through
 * an adapter, returns the processed bitmap and finishes with an image URI.
 */
package org.dralador.market.ui.view;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IPictureProcessingView extends IView {

    void setCropSize(int width, int height);

    void finishWithImage(String imgUri);

    void setCropEnabled(boolean aBoolean);

    void setPictureBitmap(Bitmap bitmap);

    Bitmap getProcessedBitmap();

    void setFilterAdapter(RecyclerView.Adapter adapter);
}
