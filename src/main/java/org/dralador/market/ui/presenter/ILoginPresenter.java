package org.dralador.market.ui.presenter;

import android.content.Intent;
import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * T may be any IView. Password login and verify-code registration are separate calls. Activity
 * results come through handleActivityResult.
 */
public interface ILoginPresenter<T extends IView> extends IPresenter<T> {

    View.OnClickListener getToggleLoginModeListener();

    void loginWithPassword(String username, String password);

    void sendVerifyCode();

    void registerAccount(String username, String verifyCode);

    void submitLogin();

    void goToForgotPassword();

    void goToRegister();

    void loginWithWechat();

    void loadSavedAccount();

    void setRememberPassword(boolean rememberPassword);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
