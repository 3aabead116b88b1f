/*
 * Drives personal editing: it fills uid, nickname, email and mobile, sets the enabled and
 * clickable state of the email and mobile entries, and opens binding from an Intent.
 */
package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface IPersonalEditView extends IView {

    void setEditEmailClickable(boolean enable);

    void setEditMobileClickable(boolean enable);

    void setEditEmail(String nickname);

    void setEditNickname(String signature);

    void setEditMobileEnabled(boolean enable);

    void setEditEmailEnabled(boolean enable);

    void setEditUid(String path);

    void setEditMobile(String birthday);

    void openPersonalBind(Intent data);
}
