/*
 * Displays goods detail passed in as a single string.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IGoodsDetailView extends IView {

    void setGoodsDetail(String detail);
}
