/*
 * Contract for the password registration step: enabling submit while the user types, then
 * registering.
 */
package org.dralador.market.ui.presenter;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IRegPasswordPresenter<T extends IView> extends IPresenter<T> {

    void onInputChanged(String nickname, String password);

    void register(String phone, String nickname, String password);
}
