/*
 * Contract for a collected show-off list, with an initial load, a pull refresh and paging.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IShowOffCollectPresenter<T extends IView> extends IPresenter<T> {
    
    void loadCollects();
    
    void refreshCollects();
    
    void loadMoreCollects();
}
