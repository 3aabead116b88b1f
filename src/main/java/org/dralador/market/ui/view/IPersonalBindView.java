package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface IPersonalBindView extends IView {

    void setBindStatus(int status);

    void setBindEnabled(boolean enable);

    void setBindCodeEnabled(boolean enable);

    void setBindCode(String code);

    void setBindVisible(boolean visible);

    void setBindAccount(String account);

    void setBindHint(String hint);

    @Override
    void showTips(String tips);

    /**
     * data may be null when the returning activity set no result Intent.
     */
    void handleBindResult(Intent data);
}
