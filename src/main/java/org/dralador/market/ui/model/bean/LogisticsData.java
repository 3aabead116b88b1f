/*
 * Bean whose data payload is one Logistics object, null until setData runs.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class LogisticsData extends BaseBean {
	Logistics data;

	public Logistics getData() {
		return data;
	}

	public void setData(Logistics data) {
		this.data = data;
	}

}
