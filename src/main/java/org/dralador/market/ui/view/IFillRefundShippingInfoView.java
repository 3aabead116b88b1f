/*
 * Reads the shipping company and tracking number for a return, shows the refund address and closes
 * the page.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IFillRefundShippingInfoView extends IView {

    String getShippingCompany();

    void setRefundAddress(String address);

    String getShippingNumber();

    void finishPage();

}
