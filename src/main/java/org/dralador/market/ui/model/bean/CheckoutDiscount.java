/*
 * Holds two discount values as strings, discount and your_discount, with no parsing or link
 * between them; CheckoutSupplierItem keeps one under zhekou.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class CheckoutDiscount extends ExtensibleBean {
	private String discount;
	private String your_discount;

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getYour_discount() {
		return your_discount;
	}

	public void setYour_discount(String your_discount) {
		this.your_discount = your_discount;
	}

}
