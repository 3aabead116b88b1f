/*
 * Contract for the order detail screen: paying, cancelling, confirming receipt, tracking, returns
 * and after-sale, plus refresh and reload. The view type is bound only to IView.
 */
package org.dralador.market.ui.presenter;

import android.widget.RadioGroup;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IOrderDetailPresenter<T extends IView> extends IPresenter<T> {

    void openGoodsDetail(String goodsId);

    void confirmReceipt();

    void cancelOrder();

    void openAftermarket();

    void copyTrackingNo();

    void dismissPayProgress();

    void payOrder();

    void trackOrder();

    void refresh();

    void applyReturn(String goodsId);

    void onLogisticsClick();

    void reload();

    RadioGroup.OnCheckedChangeListener getPaymentCheckedListener();
}
