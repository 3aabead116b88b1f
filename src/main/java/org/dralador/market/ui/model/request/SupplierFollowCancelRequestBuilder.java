/*
 * Builds the network-only GET that makes a user unfollow a supplier. It calls the same endpoint as
 * SupplierFollowRequestBuilder but uses GET with act set to del, and build wraps this builder in a
 * single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class SupplierFollowCancelRequestBuilder extends BaseRevisionRequestBuilder {

	public SupplierFollowCancelRequestBuilder(String uid, String supplierId) {
		super(Request.GET, "http://www.shop.example/json/user_stores_fix.php", IRequest.NETWORK_ONLY);
		this.putParam("user_id", uid);
		this.putParam("act", "del");
		this.putParam("supplier_id", supplierId);
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleObjectRequest<>(this);
	}

}
