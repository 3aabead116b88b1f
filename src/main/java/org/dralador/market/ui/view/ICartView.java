/*
 * Drives the shopping cart: it shows or hides the empty state and footer, shows the total price,
 * sets the select-all and checkout controls, and opens goods detail, the market, login, the
 * collection or settlement.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.model.bean.extra.jsonparam.builder.JsonArrayParamBuilder;
import org.dralador.market.ui.model.request.v2.GoodsJsonParam;

public interface ICartView extends IView {

    /**
     * Locates an item by two indices, a group index and then a goods index inside that group.
     */
    void confirmDeleteGoods(int suppIndex, int goodsIndex);

    void setCartFooterVisible(boolean isVisible);

    void openGoodsDetail(String goodsId);

    void showCartTotalPrice(String price);

    void setCartAllChecked(boolean isSelected);

    void hideEmptyCart();

    void openMarket();

    void setCartCheckoutEnabled(boolean isEnable);

    void openLogin();

    void openCollect();

    /**
     * Settlement receives a builder of goods JSON parameters, not bare ids.
     */
    void openSettle(JsonArrayParamBuilder<GoodsJsonParam> goodsBuilder);

    void showEmptyCart();
}
