/*
 * Same three callbacks as ISupportRankingView: adapter, stopping refresh, and opening a ranked
 * user's page.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

/**
 * The tag ranking tab.
 */
public interface ITagRankingView extends IView {
    void setAdapter(RecyclerView.Adapter adapter);

    void stopRefreshing();

    void openUserPage(String targetUid);
}
