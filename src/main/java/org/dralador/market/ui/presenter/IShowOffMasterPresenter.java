/*
 * Contract for a masters list: loadMasters fetches it, and handleResult receives the Activity
 * results that the host forwards.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IShowOffMasterPresenter<T extends IView> extends IPresenter<T> {
    
    void loadMasters();
    
    void handleResult(int requestCode, int resultCode, Intent data);
}
