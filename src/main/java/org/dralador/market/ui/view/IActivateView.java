/*
 * Drives an account activation screen: it enables the username field and the resend and finish
 * buttons, sets resend text, nickname and email, and closes once activation ends.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IActivateView extends IView {

    void setUsernameEnabled(boolean enabled);

    @Override
    void showTips(String tips);

    void setResendEnabled(boolean enabled);

    void setResendText(String text);

    void setFinishEnabled(boolean enabled);

    void setNickname(String nickname);

    void setEmail(String email);

    void finishActivated();
}
