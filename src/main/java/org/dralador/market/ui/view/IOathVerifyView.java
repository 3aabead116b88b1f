package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface IOathVerifyView extends IView {

    /**
     * data may be null when no result Intent was set.
     */
    void handleOathVerifyResult(Intent data);

    void refreshOathVerify();

    void setOathVerifyCode(String code);

    void setOathVerifyEnabled(boolean enable);
}
