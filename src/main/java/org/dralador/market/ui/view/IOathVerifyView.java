/*
 * Drives oath verification: it sets the send-code text and button, opens the consummate step from
 * an Intent and finishes on success.
 */
package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface IOathVerifyView extends IView {

    void openOathConsummate(Intent intent);

    void finishOk();

    void setSendCodeText(String text);

    void setSendCodeEnabled(boolean isEnable);
}
