/*
 * Builds a network-only request for notice messages with no params. No HTTP method is passed, so
 * the base class's two-argument constructor decides it, and build wraps this builder in a
 * single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 公告消息
 */
public class ShowOffNoticeRequestBuilder extends BaseRevisionRequestBuilder {

	public ShowOffNoticeRequestBuilder() {
		super("http://203.0.113.10/api/v1/notice/index", IRequest.NETWORK_ONLY);
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleObjectRequest<>(this);
	}

}
