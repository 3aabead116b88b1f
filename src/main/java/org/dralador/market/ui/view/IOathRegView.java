/*
 * Drives oath registration: it enables the mobile field and the resend and finish buttons, sets
 * resend text, tips and nickname, asks for the agreement, shows the password and finishes on
 * success.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IOathRegView extends IView {

    void setMobileEnabled(boolean enabled);

    void setOathRegTips(String text);

    void finishOk();

    void requestAgreement();

    void setResendEnabled(boolean enabled);

    void setFinishEnabled(boolean enabled);

    void setResendText(String text);

    void setNickname(String nickname);

    @Override
    void showTips(String tips);

    void setOathRegPasswordVisible(boolean visible);
}
