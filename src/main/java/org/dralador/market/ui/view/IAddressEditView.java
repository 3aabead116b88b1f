package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IAddressEditView extends IView {

    void setDefaultAddressChecked(boolean checked);

    void setAddressSaveEnabled(boolean enable);

    void setAddressName(String name);

    void setAddressPhone(String phone);

    void setAddressPhoneEnabled(boolean enable);

    void setAddressDetail(String detail);

    void setAddressRegion(String region);

    void setAddressRegionEnabled(boolean enable);

    void clearAddressForm();

    /**
     * Same signature as in IView; implementers satisfy both declarations with one method.
     */
    @Override
    void showTips(String tips);
}
