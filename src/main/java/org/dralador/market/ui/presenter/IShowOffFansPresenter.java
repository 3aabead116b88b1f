/*
 * Contract for a fans list with load, refresh and paging; updateFansFollowState takes one
 * ShowOffPersonalFollowData row and its new follow flag.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalFollowData;

public interface IShowOffFansPresenter<T extends IView> extends IPresenter<T> {
    
    void loadMoreFans();
    
    void loadFans();
    
    void refreshFans();
    
    void updateFansFollowState(ShowOffPersonalFollowData item, boolean isFollowed);
}
