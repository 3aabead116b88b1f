/*
 * Binding contract: binds with credentials, reacts to credential edits, offers a forget-password
 * action, and records whether the agreement checkbox is checked.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * bindWithCredentials and onInputChanged take a username and password.
 */
public interface IOathBindPresenter<T extends IView> extends IPresenter<T> {

    void onForgetPasswordClick();

    void onInputChanged(String userName, String pwd);

    void bindWithCredentials(String userName, String pwd);

    void setAgreementChecked(boolean checked);
}
