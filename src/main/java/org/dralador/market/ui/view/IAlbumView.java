/*
 * Shows albums through a RecyclerView adapter and opens one album's pictures by its bucket string.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IAlbumView extends IView {

    void setAlbumAdapter(RecyclerView.Adapter adapter);

    void openAlbumPictures(String bucket);
}
