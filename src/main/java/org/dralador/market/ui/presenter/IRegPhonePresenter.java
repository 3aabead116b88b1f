/*
 * Contract for the phone registration step; the view binds its send-code and next buttons to the
 * listeners this presenter hands out.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IRegPhonePresenter<T extends IView> extends IPresenter<T> {

    void onStart();

    void checkPhone(String phone);

    void onPhoneChanged(String phone, boolean agreed);

    View.OnClickListener getSendCodeClickListener();

    View.OnClickListener getNextClickListener();
}
