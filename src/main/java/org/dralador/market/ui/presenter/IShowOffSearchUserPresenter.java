/*
 * Contract for the user results of a show-off search: searchUsers runs a keyword, refreshUsers and
 * loadMoreUsers reload or extend the results, and the adapter and scroll listener serve the
 * RecyclerView.
 */
package org.dralador.market.ui.presenter;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffSearchUserAdapter;
import org.dralador.market.ui.view.IShowOffSearchUserView;

public interface IShowOffSearchUserPresenter<T extends IShowOffSearchUserView> extends IPresenter<T> {

    void searchUsers(String keyword);

    void loadMoreUsers();

    void refreshUsers();

    ShowOffSearchUserAdapter getUserAdapter();

    RecyclerView.OnScrollListener getScrollListener();
}
