/*
 * Address-book writes for a user: delete, update by address id, and add. Region ids come as
 * separate province, city and district strings, and each result goes to the DataCallback.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IAddressEditModel {
    void deleteAddress(Context context, String userId, String addressId, DataCallback callback);

    void updateAddress(Context context, String userId, String addressId, String linkerName, String linkerPhone, String provinceId, String cityId, String districtId, String address, boolean isDefault, DataCallback callback);

    /**
     * Unlike updateAddress, takes no id or postbox but a combined address string.
     */
    void addAddress(Context context, String userId, String linkerName, String linkerPhone, String provinceId, String cityId, String districtId, String address, boolean isDefault, DataCallback callback);
}
