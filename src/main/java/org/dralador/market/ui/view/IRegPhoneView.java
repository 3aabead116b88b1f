/*
 * Declares the registration phone screen that RegPhonePresenter drives: phone and code input,
 * agreement state, control of the send and submit buttons, and the jump to setting a password.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IRegPhoneView extends IView {
    void setPhoneEnabled(boolean enabled);

    void setSendCodeEnabled(boolean enabled);

    void setSendCodeText(String text);

    void setSubmitEnabled(boolean enabled);

    String getPhone();

    void setPhone(String phone);

    boolean isAgreed();

    String getVerifyCode();

    void goToSetPassword(String phone);

    @Override
    void showTips(String s);

    void openAgreement();
}
