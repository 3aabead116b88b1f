/*
 * Loads the pictures of one album, chosen by its id, into the callback.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IAlbumPictureModel {
    void loadAlbumPictures(Context context, String albumId, DataCallback callback);
}
