/*
 * Fragment that lists the user's collected show-off posts in a three-column grid and falls back to
 * an empty view when the list has no items. initContentView sets up the grid, the scroll listener
 * and the empty view, then creates and attaches a presenter, which supplies the adapter through
 * setAdapter. Scrolling down to the last item asks the presenter for more items, and retry reloads
 * the collects. Opening a post's detail sets a flag, and the next onResume uses it to refresh the
 * list once.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.support.utils.FixedTabHostFragment;
import org.dralador.market.ui.presenter.IShowOffCollectPresenter;
import org.dralador.market.ui.presenter.impl.ShowOffCollectPresenter;
import org.dralador.market.ui.view.IShowOffCollectView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;

public class ShowOffCollectFragment extends FixedTabHostFragment implements IShowOffCollectView {

    @BindView(R.id.showOffListView)
    CustomRecyclerView showOffListView;
    @BindView(R.id.emptyView)
    View emptyView;
    /**
     * Set when a detail screen is opened and consumed by the next onResume.
     */
    private boolean needsRefresh = false;

    private IShowOffCollectPresenter presenter;

    // Requests more items once the list has been scrolled down to its last item
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Records the direction of the most recent scroll step, and a zero dy counts as not
        // scrolling down.
        boolean isScrollingDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The cast works with the grid set in initContentView because GridLayoutManager
            // extends LinearLayoutManager.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCont = manager.getItemCount();
                    // For example, with 30 items, loading starts only if position 29 is visible
                    // when scrolling stops and the last step moved down. A list of 6 items that
                    // all fit on screen never scrolls, so it never loads more here.
                    if (lastVisibleItem == totalItemCont - 1 && isScrollingDown) {
                        presenter.loadMoreCollects();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                isScrollingDown = true;
            } else {
                isScrollingDown = false;
            }
        }
    };
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the host fragment is given the returned view.
        return inflater.inflate(R.layout.fragment_show_off_collect, null, false);
    }

    @Override
    public void initContentView(View view, Bundle savedInstanceState) {
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_show_off_collect);

        // Three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        showOffListView.setLayoutManager(gridLayoutManager);
        showOffListView.setOnScrollListener(scrollListener);
        // The list shows emptyView in its place when it has no items.
        showOffListView.setEmptyView(emptyView);

        // Created last, so that the list, its layout manager and its listener are already in place
        // when the presenter attaches.
        presenter = new ShowOffCollectPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        // A retry reloads the collects rather than loading more pages.
        presenter.loadCollects();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        showOffListView.setAdapter(adapter);
    }

    @Override
    public void openShowDetail(String showId) {
        Intent intent = new Intent(getActivity(), ShowOffDetailActivity.class);
        intent.putExtra("show_id", showId);
        startActivityForResult(intent, 14);
        // Set so that returning from the detail screen refreshes the list.
        needsRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload once after coming back from the detail page
        if (needsRefresh) {
            // Cleared before refreshing, so that one return from the detail screen causes one
            // refresh.
            needsRefresh = false;
            presenter.refreshCollects();
        }
    }
}
