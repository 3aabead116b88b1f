package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

/**
 * The master tab of a user's page.
 */
public interface IShowOffMasterView extends IView {
    void setAdapter(RecyclerView.Adapter adapter);

    void showMessage(String goodsId);

    void showTip(String supplierId);

    void showImages(int position, String[] imageUrls);

    void showTitle(String text);
}
