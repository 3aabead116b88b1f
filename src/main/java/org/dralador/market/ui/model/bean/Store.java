/*
 * Holds one supplier's shop record: identifiers, name, title, description, tags, logo, flags,
 * ordering, notice, status, add time, shop name, keywords and a closed marker. Every value is a
 * String, including ones that read as flags, numbers or times, so callers compare the text or
 * parse it first. Each field has only a plain getter and setter, and all start null.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Store extends ExtensibleBean {
	private String supplier_id;
	private String supplier_type;
	private String supplier_name;
	private String supplier_title;
	private String supplier_desc;
	private String supplier_tags;
	private String logo;
	/**
	 * Flag-like values such as is_groom, is_show and status come in as strings, so test them with
	 * equals rather than as booleans.
	 */
	private String is_groom;
	private String is_show;
	/**
	 * Text order differs from numeric order: "10" comes before "9" when compared as strings, so
	 * parse before sorting.
	 */
	private String sort_order;
	private String supplier_notice;
	private String status;
	/**
	 * Kept as raw text; no date parsing or time zone handling happens in this class.
	 */
	private String add_time;
	private String shop_name;
	private String shop_keywords;

	/**
	 * Compare ids with equals, since == on two Strings checks identity, not text.
	 */
	public String getSupplier_id() {
		return supplier_id;
	}

	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}

	public String getSupplier_type() {
		return supplier_type;
	}

	public void setSupplier_type(String supplier_type) {
		this.supplier_type = supplier_type;
	}

	public String getSupplier_name() {
		return supplier_name;
	}

	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}

	public String getSupplier_title() {
		return supplier_title;
	}

	public void setSupplier_title(String supplier_title) {
		this.supplier_title = supplier_title;
	}

	public String getSupplier_desc() {
		return supplier_desc;
	}

	public void setSupplier_desc(String supplier_desc) {
		this.supplier_desc = supplier_desc;
	}

	public String getSupplier_tags() {
		return supplier_tags;
	}

	public void setSupplier_tags(String supplier_tags) {
		this.supplier_tags = supplier_tags;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getIs_groom() {
		return is_groom;
	}

	public void setIs_groom(String is_groom) {
		this.is_groom = is_groom;
	}

	public String getIs_show() {
		return is_show;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

	public String getSort_order() {
		return sort_order;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public String getSupplier_notice() {
		return supplier_notice;
	}

	public void setSupplier_notice(String supplier_notice) {
		this.supplier_notice = supplier_notice;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_keywords() {
		return shop_keywords;
	}

	public void setShop_keywords(String shop_keywords) {
		this.shop_keywords = shop_keywords;
	}

	/**
	 * Declared after the other accessors, but it is an ordinary instance field like the rest; its
	 * position does not change behaviour.
	 */
	private String shop_closed;

	public String getShop_closed() {
		return shop_closed;
	}

	public void setShop_closed(String shop_closed) {
		this.shop_closed = shop_closed;
	}
}
