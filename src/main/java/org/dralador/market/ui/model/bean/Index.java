/*
 * Collects into one object a title string, six strings app_lou1 to app_lou6, a ShowcaseCategory
 * list, four Goods lists, three ImageAd lists, a StoreRecommend list and an activity string. The
 * class only stores and returns references; it does not fill, sort or filter any list, and each
 * field stays null until its setter is called.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Index extends ExtensibleBean {
	private String app_title;
	/**
	 * The six app_lou fields share one shape, each a String with its own getter and setter, and
	 * nothing here links them to the Goods or ad lists below.
	 */
	private String app_lou1;
	private String app_lou2;
	private String app_lou3;
	private String app_lou4;
	private String app_lou5;
	private String app_lou6;
	private List<ShowcaseCategory> category;
	/**
	 * goods, is_hot, is_best and is_news all hold Goods, so the list an item sits in is the only
	 * thing that tells them apart here.
	 */
	private List<Goods> goods;
	private List<ImageAd> banner;
	private List<Goods> is_hot;
	private List<Goods> is_best;
	private List<Goods> is_news;
	/**
	 * adList1 and adList2 share the ImageAd type with banner; the class treats all three alike.
	 */
	private List<ImageAd> adList1;
	private List<ImageAd> adList2;
	private List<StoreRecommend> store_list;
	/**
	 * Plain String; no structure is parsed from it here.
	 */
	private String activity;

	/**
	 * Returns the stored list reference itself, so adding to it changes this bean.
	 */
	public List<StoreRecommend> getStore_list() {
		return store_list;
	}

	public void setStore_list(List<StoreRecommend> store_list) {
		this.store_list = store_list;
	}

	public List<Goods> getGoods() {
		return goods;
	}

	public void setGoods(List<Goods> goods) {
		this.goods = goods;
	}

	public List<ShowcaseCategory> getCategory() {
		return category;
	}

	public void setCategory(List<ShowcaseCategory> category) {
		this.category = category;
	}

	public String getApp_title() {
		return app_title;
	}

	public void setApp_title(String app_title) {
		this.app_title = app_title;
	}

	public String getApp_lou1() {
		return app_lou1;
	}

	public void setApp_lou1(String app_lou1) {
		this.app_lou1 = app_lou1;
	}

	public String getApp_lou2() {
		return app_lou2;
	}

	public void setApp_lou2(String app_lou2) {
		this.app_lou2 = app_lou2;
	}

	public String getApp_lou3() {
		return app_lou3;
	}

	public void setApp_lou3(String app_lou3) {
		this.app_lou3 = app_lou3;
	}

	public String getApp_lou4() {
		return app_lou4;
	}

	public void setApp_lou4(String app_lou4) {
		this.app_lou4 = app_lou4;
	}

	public String getApp_lou5() {
		return app_lou5;
	}

	public void setApp_lou5(String app_lou5) {
		this.app_lou5 = app_lou5;
	}

	public String getApp_lou6() {
		return app_lou6;
	}

	public void setApp_lou6(String app_lou6) {
		this.app_lou6 = app_lou6;
	}

	public List<ImageAd> getBanner() {
		return banner;
	}

	public void setBanner(List<ImageAd> banner) {
		this.banner = banner;
	}

	public List<Goods> getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(List<Goods> is_hot) {
		this.is_hot = is_hot;
	}

	public List<Goods> getIs_best() {
		return is_best;
	}

	public void setIs_best(List<Goods> is_best) {
		this.is_best = is_best;
	}

	public List<Goods> getIs_news() {
		return is_news;
	}

	public void setIs_news(List<Goods> is_news) {
		this.is_news = is_news;
	}

	public List<ImageAd> getAdList1() {
		return adList1;
	}

	public void setAdList1(List<ImageAd> adList1) {
		this.adList1 = adList1;
	}

	public List<ImageAd> getAdList2() {
		return adList2;
	}

	public void setAdList2(List<ImageAd> adList2) {
		this.adList2 = adList2;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

}
