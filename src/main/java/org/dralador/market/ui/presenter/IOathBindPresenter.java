package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * bindWithCredentials and onInputChanged take a username and password.
 */
public interface IOathBindPresenter<T extends IView> extends IPresenter<T> {

    void onForgetPasswordClick();

    void onInputChanged(String username, String password);

    void bindWithCredentials(String oauthCode, String reason);

    void setAgreementChecked(boolean checked);
}
