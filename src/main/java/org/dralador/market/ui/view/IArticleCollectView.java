/*
 * Drives the saved-articles list: it takes a BaseAdapter, shows an empty state, signals that
 * loading is complete and opens an article by id.
 */
package org.dralador.market.ui.view;

import android.widget.BaseAdapter;

import org.dralador.market.ui.base.IView;

public interface IArticleCollectView extends IView {

    void setArticleCollectAdapter(BaseAdapter adapter);

    void showArticleCollectEmpty();

    void openArticle(String id);

    void onLoadComplete();
}
