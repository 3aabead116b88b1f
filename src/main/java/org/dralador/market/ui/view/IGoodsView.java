/*
 * Drives the goods page shell: it shows price text, brand, description, selection and cart count,
 * enables the buy and cart buttons, and plays an add-to-cart animation from a thumbnail URL. It
 * also opens the cart, login, the count dialog or settlement, shares, scrolls to the top and goes
 * back.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IGoodsView extends IView {

    void openSettle(int settleType);

    void reloadGoodsInfo();

    void animAddToCart(String thumbUrl);

    void setCartCountVisible(boolean isVisible);

    void setCartCount(String num);

    void openCart();

    void setGoodsPriceText(String priceText);

    void setGoodsBrand(String brand);

    /**
     * Takes the same int settleType as openSettle.
     */
    void openCountDialog(int settleType);

    void setGoodsBuyEnabled(boolean enable);

    void setGoodsCartButtonEnabled(boolean enable);

    void setGoodsDesc(String desc);

    void goBack();

    void scrollGoodsToTop();

    void openLogin();

    void setGoodsVisible(boolean visible);

    void confirmShareToSina();

    void setGoodsSelected(boolean selected);

    void showShareDialog();
}
