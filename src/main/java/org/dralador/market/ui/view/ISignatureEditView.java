/*
 * Lets the presenter put the current signature into the edit screen.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface ISignatureEditView extends IView {

    void showSignature(String signature);
}
