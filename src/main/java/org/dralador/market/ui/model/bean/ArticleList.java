/*
 * Bean whose data payload is one ArticleItemData, which holds the banner list and the home
 * entries.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ArticleList extends BaseBean {
	private ArticleItemData data;

	public ArticleItemData getData() {
		return data;
	}

	public void setData(ArticleItemData data) {
		this.data = data;
	}
}
