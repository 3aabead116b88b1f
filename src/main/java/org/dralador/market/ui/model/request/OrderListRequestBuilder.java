/*
 * Builds a network-only GET for one page of a user's orders filtered by orderType. build returns a
 * single-object request rather than the list request that the comment and region builders use.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class OrderListRequestBuilder extends BaseRevisionRequestBuilder {

	public OrderListRequestBuilder(String uid, int page, int orderType) {
		super(Request.GET, "http://www.shop.example/json/orderList_fix.php", IRequest.NETWORK_ONLY);
		this.putParam("uid", uid);
		this.putParam("page", String.valueOf(page));
		// Both ints are converted to decimal strings, so page 1 with orderType 0 sends "1" and
		// "0".
		this.putParam("orderType", String.valueOf(orderType));
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleObjectRequest<>(this);
	}

}
