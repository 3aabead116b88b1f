/*
 * The presenter sets the ranking adapter, stops the refresh indicator, and opens a ranked user's
 * page.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

/**
 * The support ranking tab.
 */
public interface ISupportRankingView extends IView {
    void setAdapter(RecyclerView.Adapter adapter);

    void stopRefreshing();

    void openUserPage(String targetUid);
}
