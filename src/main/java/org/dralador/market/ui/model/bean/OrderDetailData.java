/*
 * Bean carrying a single OrderDetail as its data payload, null until set.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class OrderDetailData extends BaseBean {
	OrderDetail data;

	public OrderDetail getData() {
		return data;
	}

	public void setData(OrderDetail data) {
		this.data = data;
	}
}
