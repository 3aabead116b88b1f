/*
 * Builds a network-only GET for the details of one order and wraps it in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 订单详情
 * 
 */
public class OrderDetailRequestBuilder extends BaseRevisionRequestBuilder{

	public OrderDetailRequestBuilder(String orderSn) {
		super(Request.GET, "http://www.shop.example/json/v2/orderDetail_fix.php", IRequest.NETWORK_ONLY);
		
		// The order number passed in as orderSn is sent under the key order_id, not order_sn as in
		// the cancel and confirm builders.
		this.putParam("order_id", orderSn);
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleObjectRequest<>(this);
	}

}
