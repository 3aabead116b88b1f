/*
 * loadDynamics and loadMoreDynamics drive a paged feed, and handleResult receives the Activity
 * results that the host forwards.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IShowOffDynamicPresenter<T extends IView> extends IPresenter<T> {
    
    void loadMoreDynamics();
    
    void loadDynamics();
    
    void handleResult(int requestCode, int resultCode, Intent data);
}
