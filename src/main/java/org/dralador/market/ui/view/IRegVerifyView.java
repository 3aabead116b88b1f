package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface IRegVerifyView extends IView {

    void setRegVerifyCodeEnabled(boolean enabled);

    void setRegVerifyPhone(String phone);

    void setRegVerifyEnabled(boolean enabled);

    String getRegVerifyCode();

    String getRegVerifyPhone();

    /**
     * data may be null when the returning activity set no result Intent.
     */
    void handleRegVerifyResult(Intent data);

    @Override
    void showTips(String tips);
}
