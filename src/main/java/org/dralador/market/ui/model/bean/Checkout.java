/*
 * Gathers the values a checkout step reads into one object: a session, supplier groups with their
 * goods, point and bonus allowances, address data, order and total summaries, shipping, region,
 * payment and invoice choices, plus an error and a message string. Each member is a field with a
 * plain getter and setter, so the class holds no logic and no field depends on another. Reference
 * fields stay null until set, and both boolean flags read false until their setters run.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;
import org.dralador.market.ui.model.bean.v2.AddressData;

public class Checkout extends ExtensibleBean {
	private Session ecs_session;
	private List<String> inv_type_list;
	/**
	 * Kept apart from message; the bean itself never decides which of the two is filled.
	 */
	private String error;
	private List<CheckoutSupplierItem> supplier_list;
	// 积分
	private String allow_use_integral;
	/**
	 * Also a String; parse it before comparing it with numeric amounts.
	 */
	private String your_integral;
	// 优惠
	private String allow_use_bonus;
	// 地址
	private AddressData consignee_list;
	private CheckoutOrder order;
	private CheckoutTotal total;
	// 配送
	private List<CheckoutShippingItem> shipping_list;
	private List<Region> province_list;
	/**
	 * Primitive flag, false until setCod_disabled runs; insure_disabled below behaves the same
	 * way.
	 */
	private boolean cod_disabled;
	// 支付
	private List<CheckoutPaymentItem> payment_list;
	// 发票
	private List<String> inv_content_list;
	private boolean insure_disabled;
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public Session getEcs_session() {
		return ecs_session;
	}

	public void setEcs_session(Session ecs_session) {
		this.ecs_session = ecs_session;
	}

	/**
	 * Returns the stored list itself, so changes made through the returned list change this bean.
	 */
	public List<String> getInv_type_list() {
		return inv_type_list;
	}

	public void setInv_type_list(List<String> inv_type_list) {
		this.inv_type_list = inv_type_list;
	}

	public List<CheckoutSupplierItem> getSupplier_list() {
		return supplier_list;
	}

	public void setSupplier_list(List<CheckoutSupplierItem> supplier_list) {
		this.supplier_list = supplier_list;
	}

	public boolean isInsure_disabled() {
		return insure_disabled;
	}

	public void setInsure_disabled(boolean insure_disabled) {
		this.insure_disabled = insure_disabled;
	}

	/**
	 * Returns the same String field as getAllow_use_integral, so both accessors always give the
	 * identical value.
	 */
	public String isAllow_use_integral() {
		return allow_use_integral;
	}

	public void setAllow_use_integral(String allow_use_integral) {
		this.allow_use_integral = allow_use_integral;
	}

	public String getYour_integral() {
		return your_integral;
	}

	public void setYour_integral(String your_integral) {
		this.your_integral = your_integral;
	}

	public String getAllow_use_bonus() {
		return allow_use_bonus;
	}

	public void setAllow_use_bonus(String allow_use_bonus) {
		this.allow_use_bonus = allow_use_bonus;
	}

	public String getAllow_use_integral() {
		return allow_use_integral;
	}

	public AddressData getConsignee_list() {
		return consignee_list;
	}

	public void setConsignee_list(AddressData consignee_list) {
		this.consignee_list = consignee_list;
	}

	public CheckoutOrder getOrder() {
		return order;
	}

	public void setOrder(CheckoutOrder order) {
		this.order = order;
	}

	public CheckoutTotal getTotal() {
		return total;
	}

	public void setTotal(CheckoutTotal total) {
		this.total = total;
	}

	public List<CheckoutShippingItem> getShipping_list() {
		return shipping_list;
	}

	public void setShipping_list(List<CheckoutShippingItem> shipping_list) {
		this.shipping_list = shipping_list;
	}

	public List<Region> getProvince_list() {
		return province_list;
	}

	public void setProvince_list(List<Region> province_list) {
		this.province_list = province_list;
	}

	public boolean isCod_disabled() {
		return cod_disabled;
	}

	public void setCod_disabled(boolean cod_disabled) {
		this.cod_disabled = cod_disabled;
	}

	public List<CheckoutPaymentItem> getPayment_list() {
		return payment_list;
	}

	public void setPayment_list(List<CheckoutPaymentItem> payment_list) {
		this.payment_list = payment_list;
	}

	public List<String> getInv_content_list() {
		return inv_content_list;
	}

	public void setInv_content_list(List<String> inv_content_list) {
		this.inv_content_list = inv_content_list;
	}
}
