/*
 * Drives registration verification: it reads phone and code, enables the phone and send-code
 * controls, sets the send-code text, shows tips and passes the phone on by Intent.
 */
package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface IRegVerifyView extends IView {

    void setRegVerifyPhoneEnabled(boolean isEnable);

    void setSendCodeText(String text);

    void setSendCodeEnabled(boolean isEnable);

    String getRegVerifyPhone();

    String getRegVerifyCode();

    void dispatchPhone(Intent intent);

    @Override
    void showTips(String tips);
}
