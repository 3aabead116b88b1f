/*
 * Contract for the tag results of a show-off search: search runs a keyword, refreshTags and
 * loadMoreTags reload or extend the results, and the adapter and scroll listener serve the
 * RecyclerView.
 */
package org.dralador.market.ui.presenter;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffSearchTagAdapter;
import org.dralador.market.ui.view.IShowOffSearchTagView;

public interface IShowOffSearchTagPresenter<T extends IShowOffSearchTagView> extends IPresenter<T> {

    void search(String keyword);

    void refreshTags();

    void loadMoreTags();

    ShowOffSearchTagAdapter getTagAdapter();

    RecyclerView.OnScrollListener getScrollListener();
}
