/*
 * Page browser contract: refreshes the page, clears a page error, shares the page to an
 * IShare.Platform, and handles activity results.
 */
package org.dralador.market.ui.presenter;

import android.content.Intent;

import org.dralador.market.support.share.IShare;
import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.base.IView;

public interface IIntegralBrowserPresenter<T extends IView> extends IPresenter<T> {

    void refreshPage();

    void clearPageError();

    void shareIntegralPage(IShare.Platform platform);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
