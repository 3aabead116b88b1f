/*
 * Drives account binding: it sets the account input type and enabled state, the resend and finish
 * buttons, the hint and the title, shows tips and closes with a result Intent.
 */
package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface IPersonalBindView extends IView {

    void setAccountInputType(int inputType);

    void setAccountEnabled(boolean enable);

    void setResendEnabled(boolean enable);

    void setBindHint(String code);

    void setFinishEnabled(boolean visible);

    void setBindTitle(String uid);

    void setResendText(String hint);

    @Override
    void showTips(String tips);

    void finishWithResult(Intent result);
}
