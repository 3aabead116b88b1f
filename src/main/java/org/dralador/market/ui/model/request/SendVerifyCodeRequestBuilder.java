/*
 * Builds the network-only POST that asks for a verification code to be sent to a mobile number or
 * an email address, and wraps it in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class SendVerifyCodeRequestBuilder extends BaseRevisionRequestBuilder{

	public SendVerifyCodeRequestBuilder(String type, String user) {
		super(Request.POST, "http://www.shop.example/json/verifyCode/verifyCode.php", IRequest.NETWORK_ONLY);
		
		// Only "mobile" and "email" are matched, and user is put under a key named after the type.
		// Any other type returns at once with no params set, and a null type throws
		// NullPointerException here.
		if (type.equals("mobile")) {
			this.putParam("mobile", user);
		} else if(type.equals("email")) {
			this.putParam("email", user);
		} else {
			return;
		}
		
		this.putParam("type", type);
		this.putParam("act", "send");
	}
	
	@Override
	public IRequest build() {
		return new SimpleObjectRequest<>(this);
	}

}
