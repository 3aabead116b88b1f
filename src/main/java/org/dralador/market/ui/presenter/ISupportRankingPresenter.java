/*
 * Contract for a paged ranking list: loadRanking for the first load, loadMoreRanking to append,
 * and refreshRanking to reload.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface ISupportRankingPresenter<T extends IView> extends IPresenter<T> {
    
    void loadRanking();
    
    void loadMoreRanking();
    
    void refreshRanking();
}
