/*
 * Drives the personal page: it shows name, avatar and description, user info or a login button,
 * and hides the empty state. Payment, receipt, deliver and refund order badges each have a visible
 * setter and a text setter. It also opens settings, order lists, the score shop and center, the
 * collection, comments, addresses, about and personal pages.
 */
package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface IPersonalView extends IView {

    void showUserInfo();

    void openSettings(Intent intent);

    void setPaymentOrderText(String paymentOrderText);

    void setPersonalAvatar(String iconUrl);

    void openScoreShop();

    void setRefundOrderVisible(boolean b);

    void setReceiptOrderVisible(boolean b);

    /**
     * Like openOrderList and openSettings, this opens from a prepared Intent.
     */
    void openRefundOrderList(Intent intent);

    void setPersonalDesc(String userDesc);

    void setReceiptOrderText(String receiptOrderText);

    void openScoreCenter();

    void openAboutMe();


    void hidePersonalEmpty();

    void setDeliverOrderVisible(boolean b);

    void openShowOffPersonal(String id, boolean fosuc);

    void openCollect();

    void setPersonalName(String name);

    void openLogin();

    void setDeliverOrderText(String deliverOrderText);

    void openOrderList(Intent intent);

    void openMyComments();

    void openAddress();

    /**
     * Shows or hides the count of orders waiting for payment.
     */
    void setPaymentOrderVisible(boolean b);

    void refreshPersonal();

    void setRefundOrderText(String refundOrderText);

    void showLoginButton();
}
