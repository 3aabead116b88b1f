/*
 * Builds a network-only GET for one page of the stores that a user follows. The user id and page
 * are sent as user_id and page, and build wraps this builder in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class SupplierFollowListRequestBuilder extends BaseRevisionRequestBuilder {

	public SupplierFollowListRequestBuilder(String uid, int page) {
		super(Request.GET, "http://203.0.113.10/api/v1/store/collection", IRequest.NETWORK_ONLY);
		this.putParam("user_id", uid);
		this.putParam("page", String.valueOf(page));
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleObjectRequest<>(this);
	}

}
