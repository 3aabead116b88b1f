/*
 * Address list operations: add an address, select one by list position, and two separate reload
 * and refresh calls.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IAddressPresenter<T extends IView> extends IPresenter<T> {

    void addAddress();

    void selectAddress(int postion);

    void reloadAddresses();

    void refreshAddressList();
}
