/*
 * Contract for a follows list with loading and paging; updateFollowState takes one
 * ShowOffPersonalFollowData row and the follow flag to apply.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalFollowData;

public interface IShowOffFollowPresenter<T extends IView> extends IPresenter<T> {
    
    void loadMoreFollows();
    
    void loadFollows();
    
    void updateFollowState(ShowOffPersonalFollowData item, boolean isFollowed);
}
