/*
 * Builds a network-only GET for a user's profile. The params are the fixed act value getinfo and
 * the user's id, and build wraps this builder in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class PersonalInfoRequestBuilder extends BaseRevisionRequestBuilder{

	public PersonalInfoRequestBuilder(String uid) {
		super(Request.GET, "http://203.0.113.10/api/v1/user/info", IRequest.NETWORK_ONLY);
		this.putParam("act", "getinfo");
		this.putParam("user_id", uid);
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleObjectRequest<>(this);
	}
	
}
