/*
 * Keeps an optional empty view in step with the adapter by attaching one EmptyDataObserver to it.
 * Whichever of setEmptyView and setAdapter comes last registers the observer, and replacing the
 * adapter unregisters it from the old one first, so only the current adapter ever toggles
 * visibility.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A BaseRecyclerView that shows its empty view in its place while the adapter holds no items.
 */
public class CustomRecyclerView extends BaseRecyclerView {

    private View emptyView;
    /**
     * At most one observer exists, registered with the current adapter.
     */
    private EmptyDataObserver emptyObserver;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * May come before or after setAdapter.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        Adapter adapter = getAdapter();
        if (adapter != null) {
            watch(adapter);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // Detached from the old adapter so its later changes no longer flip the visibility of the
        // list.
        if (old != null && emptyObserver != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
            emptyObserver = null;
        }
        super.setAdapter(adapter);
        if (adapter != null && emptyView != null) {
            watch(adapter);
        }
    }

    private void watch(Adapter adapter) {
        if (emptyObserver != null) {
            adapter.unregisterAdapterDataObserver(emptyObserver);
        }
        // A new observer each time, since the empty view is fixed when an observer is built.
        emptyObserver = new EmptyDataObserver(this, emptyView);
        adapter.registerAdapterDataObserver(emptyObserver);
        // Applied at once so visibility matches the current item count without waiting for the
        // next change.
        emptyObserver.onChanged();
    }
}
