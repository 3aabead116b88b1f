/*
 * Drives a region selector list whose RecyclerView adapter is supplied from outside; it can hide
 * the back control and close with a result Intent.
 */
package org.dralador.market.ui.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IAddressSelectorView extends IView {

    void setSelectorAdapter(RecyclerView.Adapter adapter);

    void setSelectorBackVisible(boolean visible);

    void finishWithResult(Intent intent);
}
