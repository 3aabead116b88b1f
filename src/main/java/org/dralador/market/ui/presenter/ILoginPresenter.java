/*
 * Login contract: password, Wechat, Sina and QQ login, registration with a verify code, navigation
 * to register and forgot-password, a remember-password flag, an onResume hook, activity results
 * and a close listener.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;
import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface ILoginPresenter<T extends IView> extends IPresenter<T> {

    View.OnClickListener getCloseClickListener();

    void loginWithPassword(String username, String password);

    void loginWithWechat();

    void registerAccount(String username, String verifyCode);

    void goToRegister();

    void loginWithSina();

    void loginWithQQ();

    void onResume();

    void goToForgotPassword();

    void setRememberPassword(boolean rememberPassword);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
