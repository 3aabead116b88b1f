package org.dralador.market.ui.model;

import android.content.Context;

public interface IAddressEditModel {
    /**
     * Updates one field, named by type, for the address.
     */
    void updateAddressField(Context context, String type, String value, DataCallback callback);

    void saveAddress(Context context, String id, String name, String phone, String province, String city, String district, String detail, String postbox, boolean isDefault, DataCallback callback);

    /**
     * Unlike saveAddress, takes no id or postbox but a combined address string.
     */
    void saveAddressBrief(Context context, String name, String phone, String province, String city, String district, String detail, String address, boolean isDefault,  DataCallback callback);
}
