/*
 * Drives password reset: it sets the account and the account, resend and finish controls, sets
 * resend text, shows tips and receives the result flag.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IResetPasswordView extends IView {

    void setFinishEnabled(boolean enable);

    void setAccountEnabled(boolean enable);

    void setResendEnabled(boolean enable);

    void setAccount(String account);

    void setResendText(String text);

    void onResetResult(boolean result);

    @Override
    void showTips(String tips);
}
