/*
 * Drives the saved-address list: its adapter is supplied from outside, it can close, and it opens
 * the edit screen from a prepared Intent.
 */
package org.dralador.market.ui.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IAddressView extends IView {

    void setAddressAdapter(RecyclerView.Adapter adapter);

    void finishAddress();

    void openAddressEdit(Intent intent);

    @Override
    void showTips(String tips);
}
