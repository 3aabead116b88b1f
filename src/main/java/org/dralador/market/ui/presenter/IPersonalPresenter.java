package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IPersonalPresenter<T extends IView> extends IPresenter<T> {

    void refreshPersonal();

    void onLoginClick();

    void onEditProfileClick();

    void onShowEmptyClick();

    void onFollowClick();

    void onScrollTopClick();

    void onReloadClick();

    void onBackOrdersClick();

    void onPaymentOrdersClick();

    void onDeliverOrdersClick();

    void onReceiptOrdersClick();

    void onOtherOrdersClick();

    void onHideEmptyClick();

    void onShowMenuClick();

    void onHideMenuClick();

    void onVerifyClick();
}
