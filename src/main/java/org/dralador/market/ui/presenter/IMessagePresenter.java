/*
 * Message list contract: loads more, refreshes, reloads, opens the rules, and handles activity
 * results given as request code, result code and Intent.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IMessagePresenter<T extends IView> extends IPresenter<T> {

    void loadMoreMessages();

    void refreshMessages();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void reloadMessages();

    void openRules();
}
