/*
 * Builds a network-only GET for one page of goods that match a search key. The results are sorted
 * by field, ascending or descending, and build wraps this builder in a single-object request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.support.utils.CharacterUtils;
import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 商品搜索
 */
public class SearchGoodsRequestBuilder extends BaseRevisionRequestBuilder {
	
	public SearchGoodsRequestBuilder(String key, String field, int page,
			boolean isDesc) {
		super(Request.GET, "http://www.shop.example/json/search_fix.php", IRequest.NETWORK_ONLY);
		
		// The search key is passed through CharacterUtils.encode before it is put, so the key
		// param holds the encoded text rather than the caller's string.
		key = CharacterUtils.encode(key);
		
		this.putParam("key", key);
		this.putParam("field", field);
		this.putParam("page", String.valueOf(page));
		// The boolean becomes the order param: true sends "desc" and false sends "asc".
		this.putParam("order", isDesc?"desc":"asc");
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleObjectRequest<>(this);
	}

}
