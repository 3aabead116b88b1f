package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * unbindOath takes oauthCode and reason, and bindWithCredentials takes a username and password.
 */
public interface IOathBindPresenter<T extends IView> extends IPresenter<T> {

    void bindOath();

    void bindWithCredentials(String username, String password);

    void unbindOath(String oauthCode, String reason);

    void setAgreementChecked(boolean checked);
}
