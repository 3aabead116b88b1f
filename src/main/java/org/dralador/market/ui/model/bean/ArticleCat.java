/*
 * Adds to BaseBean a private data field holding a list of ArticleCatItem entries, null until
 * setData runs.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class ArticleCat extends BaseBean {
	private List<ArticleCatItem> data;

	public List<ArticleCatItem> getData() {
		return data;
	}

	public void setData(List<ArticleCatItem> data) {
		this.data = data;
	}
}
