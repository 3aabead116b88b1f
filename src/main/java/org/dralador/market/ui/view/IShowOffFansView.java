/*
 * The presenter supplies the list adapter, routes to login or a user page, and pushes a changed
 * follow state back into a single row.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalFollowData;

/**
 * The fans tab of a user's page.
 */
public interface IShowOffFansView extends IView {
    void setAdapter(RecyclerView.Adapter adapter);

    void openLogin();

    void openUserPage(String targetUid, boolean isMaster);

    void setEmptyText(String text);

    void updateFollowItem(ShowOffPersonalFollowData followData, boolean followState);
}
