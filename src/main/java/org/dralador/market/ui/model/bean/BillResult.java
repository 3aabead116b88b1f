/*
 * Holds an OrderDetail together with a total amount and a log id, both kept as strings rather than
 * numbers, so any arithmetic needs the caller to parse them first.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class BillResult extends ExtensibleBean {
	private OrderDetail order;
	private String allmoney;
	private String log_id;

	public OrderDetail getOrder() {
		return order;
	}

	public void setOrder(OrderDetail order) {
		this.order = order;
	}

	public String getAllmoney() {
		return allmoney;
	}

	public void setAllmoney(String allmoney) {
		this.allmoney = allmoney;
	}

	public String getLog_id() {
		return log_id;
	}

	public void setLog_id(String log_id) {
		this.log_id = log_id;
	}

}
