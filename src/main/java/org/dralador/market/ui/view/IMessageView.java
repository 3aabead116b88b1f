/*
 * Drives a message list: it sets the title and adapter, stops refreshing, and opens a show detail,
 * a personal page with a master flag, the regulation or the rule page.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IMessageView extends IView {

    void openRegulation();

    void setMessageTitle(String title);

    void openShowDetail(String showId);

    void openShowOffPersonal(String targetUid, boolean isMaster);

    void setMessageAdapter(RecyclerView.Adapter adapter);

    @Override
    void showTips(String tips);

    void stopRefreshing();

    void openRule();
}
