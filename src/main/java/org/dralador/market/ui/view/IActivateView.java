package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IActivateView extends IView {

    void setActivateEnabled(boolean enable);

    /**
     * Redeclared from IView with the same signature, so the contract does not change.
     */
    @Override
    void showTips(String tips);

    void setActivateButtonEnabled(boolean enable);

    void setActivateHint(String hint);

    void setActivateLoadingVisible(boolean visible);

    void setActivateErrorTip(String tip);

    void setActivateCode(String code);

    void hideProgress();
}
