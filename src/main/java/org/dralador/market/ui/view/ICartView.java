package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;
import org.dralador.market.ui.model.bean.extra.jsonparam.builder.JsonArrayParamBuilder;
import org.dralador.market.ui.model.request.v2.GoodsJsonParam;

public interface ICartView extends IView {

    /**
     * Both arguments are ints: position comes first, count second. Swapping them still compiles.
     */
    void setCartGoodsCount(int position, int n);

    void setCartAllChecked(boolean allchecked);

    void showCartTotalPrice(String str);

    void showCartCouponTip(String str);

    void setCartCheckoutEnabled(boolean enable);

    void checkNetwork();

    void clearCart();

    void setCartEditMode(boolean edit);

    void hideEmptyCart();

    void showEmptyCart();

    /**
     * Receives the builder itself rather than its output, so the implementer decides when the
     * array is built.
     */
    void submitCartParam(JsonArrayParamBuilder<GoodsJsonParam> paramParser);

    void updateCartBadge();
}
