/*
 * Bean whose data payload is a list of GoodsListItem entries, null until setData runs.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class GoodsListItemData extends BaseBean {
	List<GoodsListItem> data;

	public List<GoodsListItem> getData() {
		return data;
	}

	public void setData(List<GoodsListItem> data) {
		this.data = data;
	}

}
