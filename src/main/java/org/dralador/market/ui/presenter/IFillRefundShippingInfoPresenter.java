/*
 * Return form contract for IFillRefundShippingInfoView views. It loads the refund info, submits
 * the shipping info, and supplies back and confirm click listeners.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IFillRefundShippingInfoView;

/**
 * 填写退货单
 */
public interface IFillRefundShippingInfoPresenter<T extends IFillRefundShippingInfoView> extends IPresenter<T> {

    void loadRefundInfo();

    void submitShippingInfo();

    View.OnClickListener getBackClickListener();

    View.OnClickListener getConfirmClickListener();
}
