/*
 * Shows an oath code and reports bind or register clicks.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IOathActivateView extends IView {

    void setOathCode(String code);

    void notifyBindClicked();

    void notifyRegisterClicked();
}
