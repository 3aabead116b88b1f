/*
 * Pairs a list of Banner objects kept under head_imgs with a list of ArticleHomeItem entries;
 * ArticleList carries it as its data payload.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ArticleItemData extends ExtensibleBean {
	private List<Banner> head_imgs;
	private List<ArticleHomeItem> list;

	public List<Banner> getHead_imgs() {
		return head_imgs;
	}

	public void setHead_imgs(List<Banner> head_imgs) {
		this.head_imgs = head_imgs;
	}

	public List<ArticleHomeItem> getList() {
		return list;
	}

	public void setList(List<ArticleHomeItem> list) {
		this.list = list;
	}

}
