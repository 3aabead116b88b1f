/*
 * Keeps one content view per fragment across the view destroy and create cycles of a tab host.
 * onCreateView builds the view through createContentView only once and reuses it afterwards.
 * onViewCreated runs initContentView only on the first pass, so subclasses build and set up their
 * UI once.
 */
package org.dralador.market.support.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.dralador.market.ui.base.BaseFragment;

/**
 * A tab of a FragmentTabHost. The tab host drops a tab's view each time another tab is picked;
 * this keeps the first view and hands it back, so a tab keeps its content and is set up once.
 */
public abstract class FixedTabHostFragment extends BaseFragment {

    /**
     * Held by the fragment itself, so it outlives each view cycle of the tab host.
     */
    private View contentView;
    private boolean initialized;

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Runs once, after the views are bound.
     */
    public abstract void initContentView(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call builds the view, and later calls reuse it. A view may have only one
        // parent, so the reused view is first detached from its old container; adding it again
        // otherwise throws IllegalStateException.
        if (contentView == null) {
            contentView = createContentView(inflater, container, savedInstanceState);
        } else if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // view is the reused contentView, so later passes skip setup and keep the state from the
        // first one.
        if (!initialized) {
            initialized = true;
            initContentView(view, savedInstanceState);
        }
    }
}
