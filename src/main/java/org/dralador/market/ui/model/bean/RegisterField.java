/*
 * Holds one registration field entry: id, display order, need flag, type and name, each a String,
 * matching the quoted values in the sample comments beside the fields.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class RegisterField extends ExtensibleBean {
	private String dis_order;// "dis_order": "1",
	private String id;// "id": "1",
	private String is_need;// "is_need": "1",
	private String reg_field_name;// "reg_field_name": "商家名称"

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returned as text, so sorting on it compares strings: "10" sorts before "2" unless parsed
	 * first.
	 */
	public String getDis_order() {
		return dis_order;
	}

	public void setDis_order(String dis_order) {
		this.dis_order = dis_order;
	}

	/**
	 * Reads the type field declared at the bottom of the class; Java lets methods use a field
	 * declared below them.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIs_need() {
		return is_need;
	}

	public void setIs_need(String is_need) {
		this.is_need = is_need;
	}

	public String getReg_field_name() {
		return reg_field_name;
	}

	public void setReg_field_name(String reg_field_name) {
		this.reg_field_name = reg_field_name;
	}

	private String type;// "type": "1"

}
