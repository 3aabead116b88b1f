/*
 * Builds the network-only POST that adds a comment and star rank to a product for a user. The text
 * is optional and is added by withContent, and build wraps this builder in a single-object
 * request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class SubmitCommentRequestBuilder extends BaseRevisionRequestBuilder{

	public SubmitCommentRequestBuilder(String goodsId, String uid, String stars) {
		super(Request.POST, "http://www.shop.example/json/insertComment.php", IRequest.NETWORK_ONLY);
		this.putParam("goods_id", goodsId);
		this.putParam("uid", uid);
		// The stars string is sent unchanged as comment_rank.
		this.putParam("comment_rank", stars);
	}
	
	/**
	 * This method returns this so it can be chained before build. Without it, no content param is
	 * sent at all.
	 */
	public SubmitCommentRequestBuilder withContent(String content) {
		this.putParam("content", content);
		return this;
	}
	
	@Override
	public IRequest build() {
		return new SimpleObjectRequest<>(this);
	}

}
