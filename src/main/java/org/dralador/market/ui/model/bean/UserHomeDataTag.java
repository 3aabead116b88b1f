/*
 * Pairs a tag_name with a size, both kept as strings, so size must be parsed by callers before any
 * arithmetic.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class UserHomeDataTag extends ExtensibleBean {

	private String size;
	private String tag_name;

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}


	public String getTag_name() {
		return tag_name;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}

}
