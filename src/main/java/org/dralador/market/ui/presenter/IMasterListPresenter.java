/*
 * Master list contract: loads more, refreshes, reloads, and handles activity results given as
 * request code, result code and Intent.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IMasterListPresenter<T extends IView> extends IPresenter<T> {

    void loadMoreMasters();

    void refreshMasters();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void reloadMasters();
}
