/*
 * Presenter for IAftermarketView views. Beyond IPresenter, its single member supplies the back
 * click listener.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IAftermarketView;

/**
 * 申请售后
 */
public interface IAftermarketPresenter<T extends IAftermarketView> extends IPresenter<T> {

    View.OnClickListener getBackClickListener();

}
