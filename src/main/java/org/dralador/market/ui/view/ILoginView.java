package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface ILoginView extends IView {

    void showLoginProgress();

    void clearLoginForm();

    /**
     * Receives a ready-built Intent, so the caller chooses the target activity and extras.
     */
    void startRegisterFlow(Intent intent);

    void hideLoginProgress();

    void setLoginEnabled(boolean enable);

    void setPasswordVisible(boolean visible);

    /**
     * data may be null when the returning activity set no result Intent.
     */
    void handleLoginResult(Intent data);

    void finishLogin();
}
