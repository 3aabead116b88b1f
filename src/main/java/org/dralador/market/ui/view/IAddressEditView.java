/*
 * Drives an address edit form: it fills the region, name, phone and detail fields, sets the save,
 * default and delete controls, and opens a region picker. finishEdit takes a flag that tells the
 * screen whether the edit succeeded.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IAddressEditView extends IView {

    void setAddressSaveEnabled(boolean isDefault);

    void setDefaultAddressChecked(boolean checked);

    void setAddressRegion(String name);

    void setAddressName(String phone);

    void finishEdit(boolean ok);

    void setAddressPhone(String detail);

    void setAddressDetail(String region);

    void setAddressDeleteVisible(boolean enable);

    void openRegionSelector();

    @Override
    void showTips(String tips);
}
