/*
 * Toggles between a list and its empty view from the adapter's item count. It reads the adapter
 * through the list each time, so it follows adapter swaps made on that list. Inserts and removes
 * run the same check as a full change.
 */
package org.dralador.market.ui.view.impl.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Registered on a list's adapter: after each change it shows the empty view instead of the list
 * when there are no items, and the list otherwise.
 */
public class EmptyDataObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView recyclerView;
    private final View emptyView;

    public EmptyDataObserver(RecyclerView recyclerView, View emptyView) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public void onChanged() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Does nothing until both an adapter and an empty view exist.
        if (adapter == null || emptyView == null) {
            return;
        }
        boolean empty = adapter.getItemCount() == 0;
        // GONE rather than INVISIBLE, so the hidden one takes no space and the shown one can fill
        // it.
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Inserts change the item count, so the check runs as for a full change.
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
