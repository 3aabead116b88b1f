/*
 * Describes a POST request that edits an existing address. It sends the same fields as an address
 * add, plus address_id to pick the record, with country fixed to "1". build() wraps it in a
 * SimpleObjectRequest under NETWORK_ONLY.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class AddressUpdateRequestBuilder extends BaseRevisionRequestBuilder {
    public AddressUpdateRequestBuilder(String userId, String addressId, String consignee, String mobile,
                                       String province, String city, String district,
                                       String address, boolean isDefault) {
        super(Request.POST, "http://203.0.113.10/api/v1/address/edit", IRequest.NETWORK_ONLY);
        putParam("country", "1");
        putParam("user_id", userId);
        putParam("address_id", addressId);
        putParam("consignee", consignee);
        putParam("mobile", mobile);
        putParam("province", province);
        putParam("city", city);
        putParam("district", district);
        putParam("address", address);
        // isDefault is sent as a string, so true gives is_default "1" and false gives "0"; the
        // parameter is always present.
        if (isDefault) {
            putParam("is_default", "1");
        } else {
            putParam("is_default", "0");
        }
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest<>(this);
    }
}
