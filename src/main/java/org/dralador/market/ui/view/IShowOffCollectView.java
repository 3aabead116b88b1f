/*
 * The presenter supplies the list adapter and asks the view to open a show-off by its id.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

/**
 * The collected show-offs tab.
 */
public interface IShowOffCollectView extends IView {
    void setAdapter(RecyclerView.Adapter adapter);

    void openShowDetail(String showId);
}
