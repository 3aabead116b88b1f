/*
 * Shows an agreement's title and body text on screen.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IAgreementView extends IView {

    void setAgreementContent(String content);

    void setAgreementTitle(String title);
}
