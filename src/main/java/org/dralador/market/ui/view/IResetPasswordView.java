package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IResetPasswordView extends IView {

    void setResetConfirmEnabled(boolean enable);

    void setResetCodeEnabled(boolean enable);

    void setResetPasswordVisible(boolean visible);

    void setResetPhone(String phone);

    void setResetCode(String string);

    void setResetEnabled(boolean enable);

    /**
     * Redeclared from IView; the signature is unchanged.
     */
    @Override
    void showTips(String tips);
}
