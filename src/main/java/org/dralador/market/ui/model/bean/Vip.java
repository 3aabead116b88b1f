/*
 * Groups a rank_name and rank_id with four price strings: price, show_price, price_promote and
 * price_shop. None is parsed or checked here, so an empty or malformed value passes through
 * unchanged.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Vip extends ExtensibleBean{
	private String rank_name;
	private String rank_id;
	private String price;
	/**
	 * show_price is set on its own; nothing here derives it from price or from the other price
	 * fields.
	 */
	private String show_price;
	private String price_promote;
	private String price_shop;

	public String getRank_name() {
		return rank_name;
	}

	public void setRank_name(String rank_name) {
		this.rank_name = rank_name;
	}

	public String getRank_id() {
		return rank_id;
	}

	public void setRank_id(String rank_id) {
		this.rank_id = rank_id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getShow_price() {
		return show_price;
	}

	public void setShow_price(String show_price) {
		this.show_price = show_price;
	}

	public String getPrice_promote() {
		return price_promote;
	}

	public void setPrice_promote(String price_promote) {
		this.price_promote = price_promote;
	}

	public String getPrice_shop() {
		return price_shop;
	}

	public void setPrice_shop(String price_shop) {
		this.price_shop = price_shop;
	}
}
