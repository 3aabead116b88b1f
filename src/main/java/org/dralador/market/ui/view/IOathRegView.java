package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IOathRegView extends IView {

    void setOathRegEnabled(boolean enable);

    void setOathRegCode(String code);

    void hideOathReg();

    void refreshOathReg();

    void setOathRegCodeEnabled(boolean enable);

    void setOathRegAgreed(boolean agreed);

    void setOathRegPhone(String phone);

    /**
     * Receives the password as a String.
     */
    void setOathRegPassword(String s);

    @Override
    void showTips(String tips);

    void setOathRegPasswordVisible(boolean visible);
}
