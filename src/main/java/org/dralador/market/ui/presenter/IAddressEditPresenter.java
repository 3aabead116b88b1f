/*
 * Address editing contract. It picks a region or applies a picked result carried in an Intent,
 * sets a region by id and name, reacts to field edits, and saves with a default flag or deletes.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IAddressEditPresenter<T extends IView> extends IPresenter<T> {

    void pickRegion();

    void applyPickedAddress(Intent data);

    void setRegion(String provinceId, String provinceName);

    void onInputChanged(String consignee, String mobile, String area, String address);

    void saveAddress(String consignee, String mobile, String area, String address, boolean isDefault);

    void deleteAddress();
}
