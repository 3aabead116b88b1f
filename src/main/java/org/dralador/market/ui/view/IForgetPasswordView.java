/*
 * Declares what a forgotten-password screen offers its presenter: tips, locking and filling the
 * account field, the resend and finish button states, and the reset result.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IForgetPasswordView extends IView {
    @Override
    void showTips(String text);

    void setAccountEnabled(boolean enabled);

    void setAccount(String text);

    void setResendText(String text);

    void setResendEnabled(boolean enabled);

    void setFinishEnabled(boolean enabled);

    void onResetResult(boolean successful);
}
