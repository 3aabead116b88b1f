/*
 * Adds one operation to IView, which closes the after-sale screen.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IAftermarketView extends IView {

    void finishAftermarket();
}
