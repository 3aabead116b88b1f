/*
 * Drives oath binding: it sets tip text and password visibility, enables finish, shows tips,
 * refreshes and finishes on success.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IOathBindView extends IView {

    void setOathBindTips(String text);

    void finishOk();

    void refreshOathBind();

    void setPasswordVisible(boolean passwordVisible);

    void setFinishEnabled(boolean enabled);

    @Override
    void showTips(String tips);
}
