/*
 * Builds a request for a supplier's store page keyed by suppId. Optional userid, go and page
 * params are added through chainable with-methods, and build wraps this builder in a single-object
 * request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class StoreHomeRequestBuilder extends BaseRevisionRequestBuilder {

	public StoreHomeRequestBuilder(String supplierId) {
		// No HTTP method is given, and the policy is NETWORK_FALLBACK_LOCAL rather than
		// NETWORK_ONLY.
		super("http://www.shop.example/json/supplier_fix.php", IRequest.NETWORK_FALLBACK_LOCAL);
		this.putParam("suppId", supplierId);
	}
	
	@Override
	public IRequest build() {
		return new SimpleObjectRequest<>(this);
	}
	
	/**
	 * Each with-method puts one param and returns this, so calls chain, for example new
	 * StoreHomeRequestBuilder(id).withPage("2").build(); page stays a string here.
	 */
	public StoreHomeRequestBuilder withUserId(String userId) {
		putParam("userid", userId);
		return this;
	}
	
	public StoreHomeRequestBuilder withGo(String go) {
		putParam("go", go);
		return this;
	}
	
	public StoreHomeRequestBuilder withPage(String page) {
		putParam("page", page);
		return this;
	}

}
