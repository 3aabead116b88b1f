/*
 * Declares what a password-setting registration screen offers: tips, the submit state, password
 * visibility, and a notice once the password is set.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IRegPasswordView extends IView {
    @Override
    void showTips(String text);

    void setSubmitEnabled(boolean enabled);

    void notifyPasswordSet();

    void setPasswordVisible(boolean  passwordVisible);
}
