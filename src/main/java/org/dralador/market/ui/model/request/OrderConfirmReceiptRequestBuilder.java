/*
 * Builds the network-only POST that marks one order as received. It sends the user's id under
 * user_id and the order number under order_sn, the same keys the cancel builder uses, and build
 * wraps this builder in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 确认收货
 *
 */
public class OrderConfirmReceiptRequestBuilder extends BaseRevisionRequestBuilder{

	public OrderConfirmReceiptRequestBuilder(String uid, String orderSn) {
		super(Request.POST, "http://www.shop.example/json/confirmReceipt_fix.php", IRequest.NETWORK_ONLY);
		this.putParam("user_id", uid);
		this.putParam("order_sn", orderSn);
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleObjectRequest<>(this);
	}

}
