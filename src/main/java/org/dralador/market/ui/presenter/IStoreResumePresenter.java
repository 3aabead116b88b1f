/*
 * Contract for a store's info page: loadResume and reloadResume fetch a StoreInfo, which
 * getStoreInfo exposes and the StoreResumeAdapter renders, plus a back listener.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.v2.StoreInfo;
import org.dralador.market.ui.presenter.adapter.StoreResumeAdapter;
import org.dralador.market.ui.view.IStoreResumeView;

public interface IStoreResumePresenter<T extends IStoreResumeView> extends IPresenter<T> {
    
    void loadResume();

    void reloadResume();

    View.OnClickListener getBackClickListener();

    StoreResumeAdapter getResumeAdapter();

    StoreInfo getStoreInfo();
}
