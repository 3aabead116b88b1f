/*
 * Wraps one Article as the data payload of a BaseBean subclass. The Article bundles article
 * content, a list of related GoodsListItem entries, a list of comment entities from the imported
 * comment SDK, and two int counters named collect and like.
 */
package org.dralador.market.ui.model.bean;

import java.util.List;

import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ArticleData extends BaseBean {
	Article data;

	public Article getData() {
		return data;
	}

	public void setData(Article data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so each Article needs an enclosing ArticleData instance to be
	 * created, for example outer.new Article().
	 */
	public class Article extends ExtensibleBean {

		ArticleContent article;
		/**
		 * Both int counters read 0 until their setters run.
		 */
		int collect;
		int like;

		public ArticleContent getArticle() {
			return article;
		}

		public void setArticle(ArticleContent article) {
			this.article = article;
		}

		List<GoodsListItem> goods;
		List<com.sohu.cyan.android.sdk.entity.Comment> comments;

		public List<GoodsListItem> getGoods() {
			return goods;
		}

		public void setGoods(List<GoodsListItem> goods) {
			this.goods = goods;
		}

		public List<com.sohu.cyan.android.sdk.entity.Comment> getComments() {
			return comments;
		}

		public void setComments(List<com.sohu.cyan.android.sdk.entity.Comment> comments) {
			this.comments = comments;
		}

		public int getCollect() {
			return collect;
		}

		public void setCollect(int collect) {
			this.collect = collect;
		}

		public int getLike() {
			return like;
		}

		public void setLike(int like) {
			this.like = like;
		}

	}
}
