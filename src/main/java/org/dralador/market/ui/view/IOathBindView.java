package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IOathBindView extends IView {

    void setOathAccount(String account);

    void hideOathBind();

    void refreshOathBind();

    void setOathBindEnabled(boolean enable);

    void setOathUnbindEnabled(boolean enable);

    /**
     * Redeclared from IView; the contract is unchanged.
     */
    @Override
    void showTips(String tips);
}
