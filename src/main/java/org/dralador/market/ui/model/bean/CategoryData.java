/*
 * Bean whose data payload is a list of FirstCategory entries, null until setData runs.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class CategoryData extends BaseBean {
	List<FirstCategory> data;

	public List<FirstCategory> getData() {
		return data;
	}

	public void setData(List<FirstCategory> data) {
		this.data = data;
	}

}
