/*
 * Shows cache size and opens password reset, login, or personal editing from an Intent.
 */
package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface ISettingsView extends IView {

    void setCacheSize(String cacheSize);

    void openResetPassword();

    void openLogin();

    void openPersonalEdit(Intent intent);
}
