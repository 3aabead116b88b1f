/*
 * Builds a GET for the child regions of parentId at the level regionType and wraps it in a list
 * request.
 */
package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleListRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class RegionRequestBuilder extends BaseRevisionRequestBuilder{

	public RegionRequestBuilder(String parentId, String regionType) {
		// Unlike most builders here, this one passes IRequest.LOCAL_FALLBACK_NETWORK as its policy
		// instead of NETWORK_ONLY.
		super(Request.GET, "http://www.shop.example/json/cityList.php", IRequest.LOCAL_FALLBACK_NETWORK);
		
		this.putParam("parent_id", parentId);
		this.putParam("region_type", regionType);
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleListRequest<>(this);
	}

}
