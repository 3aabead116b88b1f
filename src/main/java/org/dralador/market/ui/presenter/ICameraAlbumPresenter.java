/*
 * A single callback, which receives the order value of the selected photo.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface ICameraAlbumPresenter<T extends IView> extends IPresenter<T> {

    void onPhotoSelected(int order);
}
