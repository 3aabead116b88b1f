/*
 * The presenter fills the list through the adapter it sets, opens a post by its id, and sets the
 * text shown when the list is empty.
 */
package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

/**
 * The dynamic (posts) tab of a user's page.
 */
public interface IShowOffDynamicView extends IView {
    void setAdapter(RecyclerView.Adapter adapter);

    void openShowDetail(String dynamicId);

    void setEmptyText(String text);
}
