/*
 * Builds a network-only GET for one page of a user's comments. The constructor sets the uid and
 * page params (page 2 is sent as "2"), and build wraps this builder in a list request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleListRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class MyCommentRequestBuilder extends BaseRevisionRequestBuilder{

	public MyCommentRequestBuilder(String uid, int page) {
		super(Request.GET, "http://www.shop.example/json/myComment.php", IRequest.NETWORK_ONLY);
		
		this.putParam("uid", uid);
		this.putParam("page", String.valueOf(page));
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleListRequest<>(this);
	}

}
