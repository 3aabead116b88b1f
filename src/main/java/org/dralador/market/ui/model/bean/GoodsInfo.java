/*
 * Bundles one Goods with its Gallery image list, a Vip under user_rank_info, a list of Vip rank
 * prices, a collected flag and a sales volume string. Every member has only a plain getter and
 * setter.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class GoodsInfo extends ExtensibleBean {
	private Goods goods;
	private List<Gallery> goods_gallery;// 图片列表
	private Vip user_rank_info;
	private List<Vip> user_rank_prices;
	/**
	 * Primitive, so it reads false until setIs_collect_goods runs.
	 */
	private boolean is_collect_goods;
	/**
	 * Kept as text; parse it before doing arithmetic.
	 */
	private String sales_volume;

	public String getSales_volume() {
		return sales_volume;
	}

	public void setSales_volume(String sales_volume) {
		this.sales_volume = sales_volume;
	}

	public Vip getUser_rank_info() {
		return user_rank_info;
	}

	public void setUser_rank_info(Vip user_rank_info) {
		this.user_rank_info = user_rank_info;
	}

	/**
	 * Returns the stored flag directly; it is the read side paired with setIs_collect_goods.
	 */
	public boolean is_collect_goods() {
		return is_collect_goods;
	}

	public void setIs_collect_goods(boolean is_collect_goods) {
		this.is_collect_goods = is_collect_goods;
	}

	public Goods getGoods() {
		return goods;
	}

	public void setGoods(Goods goods) {
		this.goods = goods;
	}

	public List<Gallery> getGoods_gallery() {
		return goods_gallery;
	}

	public void setGoods_gallery(List<Gallery> goods_gallery) {
		this.goods_gallery = goods_gallery;
	}

	public List<Vip> getUser_rank_prices() {
		return user_rank_prices;
	}

	public void setUser_rank_prices(List<Vip> user_rank_prices) {
		this.user_rank_prices = user_rank_prices;
	}

}
