/*
 * Carries three Goods lists (best, new, hot), a lunbo list of strings and four strings: call,
 * shopname, shoplogo and followed. Each sits behind a getter and setter that only read or assign
 * the field.
 */
package org.dralador.market.ui.model.bean;

import java.util.ArrayList;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class StoreHomeResult extends ExtensibleBean {
	/**
	 * Every list stays null until its setter runs, so code that iterates them must check for null
	 * first.
	 */
	private ArrayList<Goods> best_goods;
	private ArrayList<Goods> new_goods;
	private ArrayList<Goods> hot_goods;
	private String call;
	private ArrayList<String> lunbo;
	private String shopname;
	private String shoplogo;
	/**
	 * followed is kept as a String, not a boolean, so any test on it is a string comparison.
	 */
	private String followed;

	public ArrayList<Goods> getBest_goods() {
		return best_goods;
	}

	public void setBest_goods(ArrayList<Goods> best_goods) {
		this.best_goods = best_goods;
	}

	public ArrayList<Goods> getNew_goods() {
		return new_goods;
	}

	public void setNew_goods(ArrayList<Goods> new_goods) {
		this.new_goods = new_goods;
	}

	public ArrayList<Goods> getHot_goods() {
		return hot_goods;
	}

	public void setHot_goods(ArrayList<Goods> hot_goods) {
		this.hot_goods = hot_goods;
	}

	public String getCall() {
		return call;
	}

	public void setCall(String call) {
		this.call = call;
	}

	public ArrayList<String> getLunbo() {
		return lunbo;
	}

	public void setLunbo(ArrayList<String> lunbo) {
		this.lunbo = lunbo;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getShoplogo() {
		return shoplogo;
	}

	public void setShoplogo(String shoplogo) {
		this.shoplogo = shoplogo;
	}

	public String getFollowed() {
		return followed;
	}

	public void setFollowed(String followed) {
		this.followed = followed;
	}
}
