/*
 * Drives a quantity dialog: it sets the count, name and total price and enables confirm.
 * Settlement receives the id and count as strings, while setGoodsCount takes an int.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IGoodsCountConfirmView extends IView {

    void dismiss();

    boolean isShowing();

    void openSettle(String goodsId, String goodsNum);

    void setGoodsConfirmEnabled(boolean enable);

    void setGoodsCount(int count);

    void setGoodsName(String reserve);

    String getThumbUrl();

    void setGoodsTotalPrice(String price);
}
