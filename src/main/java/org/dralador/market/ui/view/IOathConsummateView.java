/*
 * Sets the oath nickname, opens the agreement and finishes on success.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IOathConsummateView extends IView{

    void setOathNickname(String nickname);

    void openAgreement();

    void finishOk();
}
