/*
 * Drives the login screen: it sets password visibility and the login button, and opens
 * registration, password reset, oath verification or activation. The last two start from a
 * prepared Intent.
 */
package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface ILoginView extends IView {

    void finishLoginOk();

    void openRegVerify();

    void openOathVerify(Intent intent);

    void openResetPassword();

    void setPasswordVisible(boolean visible);

    void setLoginEnabled(boolean visible);

    void openActivate(Intent intent);

    void finishLogin();
}
