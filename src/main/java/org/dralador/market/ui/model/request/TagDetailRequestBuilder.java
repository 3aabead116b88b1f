/*
 * Builds a network-only GET for one page of comments under a tag for a user. It extends
 * RequestBuilder directly instead of BaseRevisionRequestBuilder like the other builders here, and
 * build wraps it in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.RequestBuilder;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

public class TagDetailRequestBuilder extends RequestBuilder {

	public TagDetailRequestBuilder(String uid, String tagId, int page) {
		super(Request.GET, "http://203.0.113.10/api/v1/comment/show", IRequest.NETWORK_ONLY);
		
		this.putParam("user_id", uid);
		this.putParam("page", String.valueOf(page));
		this.putParam("tag_id", tagId);
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleObjectRequest<>(this);
	}

}
