/*
 * Offers a camera, an album and a picture list through a BaseAdapter, and opens processing for a
 * chosen picture URI.
 */
package org.dralador.market.ui.view;

import android.widget.BaseAdapter;

import org.dralador.market.ui.base.IView;

public interface ICameraAlbumView extends IView {

    void setCameraAlbumAdapter(BaseAdapter adapter);

    void openCamera();

    void openPictureProcessing(String uri);

    void openAlbum();
}
