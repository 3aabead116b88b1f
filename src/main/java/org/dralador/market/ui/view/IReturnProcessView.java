/*
 * Sets return process refreshing and closes the page.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IReturnProcessView extends IView {

    void setReturnProcessRefreshing(boolean isRefreshing);

    void finishPage();
}
