/*
 * Contract for the personal tab: one refresh call and one handler for each entry the view shows,
 * from login and settings to the order filters and integral entries.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IPersonalPresenter<T extends IView> extends IPresenter<T> {

    void refreshPersonal();

    void onLoginClick();

    void onSettingsClick();

    void onAddressClick();

    void onShowOffClick();

    void onCollectClick();

    void onAboutClick();

    void onAllOrdersClick();

    void onPaymentOrdersClick();

    void onDeliverOrdersClick();

    void onReceiptOrdersClick();

    void onRefundOrdersClick();

    void onHideEmptyClick();

    void onIntegralTaskClick();

    void onIntegralMallClick();

    void onAvatarClick();
}
