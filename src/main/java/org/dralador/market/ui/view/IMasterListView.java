/*
 * Drives a list of masters: its adapter is supplied from outside, it stops refreshing, shows tips
 * and opens a personal page with a master flag.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IMasterListView extends IView {
    void stopRefreshing();

    void setMasterListAdapter(RecyclerView.Adapter adapter);

    @Override
    void showTips(String tips);

    void openShowOffPersonal(String targetUid, boolean isMaster);
}
