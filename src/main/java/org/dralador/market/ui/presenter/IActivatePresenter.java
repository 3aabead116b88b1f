/*
 * Activation contract: sends a code to a mobile number, stops a countdown, submits phone, code and
 * new password, and reacts to input changes.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IActivatePresenter<T extends IView> extends IPresenter<T> {

    void stopCountDown();

    void sendActivationCode(String mobile);

    void submitActivation(String phone, String verifyCode, String newPassword);

    void onInputChanged(String phone, String verifyCode, String nickname);
}
