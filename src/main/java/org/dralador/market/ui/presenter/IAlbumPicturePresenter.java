/*
 * Loads an album's pictures and handles a click on a picture, identified by its index.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IAlbumPicturePresenter<T extends IView> extends IPresenter<T> {

    void loadPictures();

    void onPictureClick(int index);
}
