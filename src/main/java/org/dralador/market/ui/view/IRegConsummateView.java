/*
 * Finishes registration, opens the agreement and reports whether it was agreed.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IRegConsummateView extends IView {

    void finishOk();

    void openAgreement();

    boolean isAgreed();
}
