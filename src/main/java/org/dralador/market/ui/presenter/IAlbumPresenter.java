/*
 * Adds no members to IPresenter, and its view type is bounded by IView.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IAlbumPresenter<T extends IView> extends IPresenter<T> {
}
