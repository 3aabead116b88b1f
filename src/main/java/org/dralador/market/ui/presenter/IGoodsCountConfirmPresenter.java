/*
 * Count confirmation contract for IGoodsCountConfirmView views. It supplies decrease, increase,
 * confirm and cancel listeners, takes a settle type, and links an IGoodsPresenter.
 */
package org.dralador.market.ui.presenter;

import android.os.Bundle;
import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IGoodsCountConfirmView;

public interface IGoodsCountConfirmPresenter<T extends IGoodsCountConfirmView> extends IPresenter<T> {

    View.OnClickListener getDecreaseClickListener();

    View.OnClickListener getIncreaseClickListener();

    View.OnClickListener getConfirmClickListener();

    View.OnClickListener getCancelClickListener();

    void setSettleType(int settleType);
    
    /**
     * Takes the raw IGoodsPresenter type, so the linked presenter's view type is not checked here.
     */
    void bindGoodsPresenter(IGoodsPresenter goodsPresenter);

    /**
     * restoreState reads from the saved Bundle and saveState writes into the outgoing one. Values
     * saved by one are what the other reads back.
     */
    void restoreState(Bundle savedBundle);

    void saveState(Bundle outBundle);
}
