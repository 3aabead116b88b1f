package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

/**
 * Presenter contract for activation. T may be any IView subtype.
 */
public interface IActivatePresenter<T extends IView> extends IPresenter<T> {

    void activate();

    void activateWithCode(String phone);

    void submitActivation(String phone, String verifyCode, String newPassword);

    void sendActivationCode(String phone, String type, String action);
}
