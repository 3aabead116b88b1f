/*
 * Adds to BaseBean a package-private list of ArticleCollect entries, also reachable through
 * getData and setData.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ArticleCollectData extends BaseBean {
	List<ArticleCollect> data;

	public List<ArticleCollect> getData() {
		return data;
	}

	public void setData(List<ArticleCollect> data) {
		this.data = data;
	}

}
