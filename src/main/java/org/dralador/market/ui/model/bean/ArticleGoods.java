/*
 * Serializable holder for a list of GoodsListItem entries; the list stays null until setGoods is
 * called.
 */
package org.dralador.market.ui.model.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleGoods implements Serializable {
	List<GoodsListItem> goods;

	public List<GoodsListItem> getGoods() {
		return goods;
	}

	public void setGoods(List<GoodsListItem> goods) {
		this.goods = goods;
	}

}
