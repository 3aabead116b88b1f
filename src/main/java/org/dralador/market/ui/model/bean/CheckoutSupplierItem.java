/*
 * Groups one supplier's id and name with the CartGoodsItem list that belongs to it at checkout,
 * plus per-supplier points in jifen and a CheckoutDiscount in zhekou; Checkout keeps these in
 * supplier_list.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class CheckoutSupplierItem extends ExtensibleBean {
	/**
	 * A String even though it works as an identifier, so compare it with equals, not ==.
	 */
	private String supplier_id;
	private String supplier_name;
	private List<CartGoodsItem> goodlist;
	// 返积分
	private String jifen;
	// 折扣
	private CheckoutDiscount zhekou;

	public String getSupplier_name() {
		return supplier_name;
	}

	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}

	public String getSupplier_id() {
		return supplier_id;
	}

	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}

	public List<CartGoodsItem> getGoodlist() {
		return goodlist;
	}

	public void setGoodlist(List<CartGoodsItem> goodlist) {
		this.goodlist = goodlist;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public CheckoutDiscount getZhekou() {
		return zhekou;
	}

	public void setZhekou(CheckoutDiscount zhekou) {
		this.zhekou = zhekou;
	}

}
