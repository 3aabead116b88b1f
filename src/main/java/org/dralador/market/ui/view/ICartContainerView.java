/*
 * Marks the cart container screen; it adds nothing to IView.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface ICartContainerView extends IView {
}
