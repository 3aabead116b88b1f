/*
 * Bean carrying one PersonalInfo as its data payload, null until setData runs.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class PersonalInfoData extends BaseBean {
	private PersonalInfo data;

	public PersonalInfo getData() {
		return data;
	}

	public void setData(PersonalInfo data) {
		this.data = data;
	}

}
