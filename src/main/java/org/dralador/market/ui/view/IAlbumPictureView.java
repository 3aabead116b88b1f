/*
 * Shows an album's pictures through a BaseAdapter and opens processing for a picture given as a
 * URI string.
 */
package org.dralador.market.ui.view;

import android.widget.BaseAdapter;

import org.dralador.market.ui.base.IView;

public interface IAlbumPictureView extends IView {

    void setPictureAdapter(BaseAdapter adapter);

    void openPictureProcessing(String uri);
}
