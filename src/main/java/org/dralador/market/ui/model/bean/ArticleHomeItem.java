/*
 * One entry of an article home list: a type string next to three parts, an article, a
 * recommendation and a special, each null until set.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ArticleHomeItem extends ExtensibleBean {
	/**
	 * Stored as given; nothing here ties its value to which of the three parts is filled.
	 */
	private String type;
	private SubArticle article;
	private SubRecommend recommend;
	private SubSpecial special;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public SubArticle getArticle() {
		return article;
	}

	public void setArticle(SubArticle article) {
		this.article = article;
	}

	public SubRecommend getRecommend() {
		return recommend;
	}

	public void setRecommend(SubRecommend recommend) {
		this.recommend = recommend;
	}

	public SubSpecial getSpecial() {
		return special;
	}

	public void setSpecial(SubSpecial special) {
		this.special = special;
	}
}
