/*
 * Loads the list of albums and reports it through the callback.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IAlbumModel {
    void loadAlbums(Context context, DataCallback callback);
}
