/*
 * Contract for a paged list of followed suppliers, with load-more, pull refresh and full reload
 * entry points.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface ISupplierFollowListPresenter<T extends IView> extends IPresenter<T> {
    
    void loadMoreFollows();
    
    void refreshFollows();
    
    void reloadFollows();
}
