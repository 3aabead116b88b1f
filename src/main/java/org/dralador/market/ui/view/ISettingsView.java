package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface ISettingsView extends IView {

    void setSettingsVersion(String version);

    void refreshSettings();

    void hideSettings();

    /**
     * data may be null when no result Intent was set.
     */
    void handleSettingsResult(Intent data);
}
