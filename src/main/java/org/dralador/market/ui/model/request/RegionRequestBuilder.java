package org.dralador.market.ui.model.request;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleListRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class RegionRequestBuilder extends BaseRevisionRequestBuilder{

	public RegionRequestBuilder(String parentId, String regionType) {
		super(0, "http://www.shop.example/json/cityList.php", 4);
		
		this.putParam("parent_id", parentId);
		this.putParam("region_type", regionType);
	}
	
	@Override
	public IRequest build() {
		
		return new SimpleListRequest<>(this);
	}

}
