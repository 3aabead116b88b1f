/*
 * Contract for a web page screen bound to IWebPageVIew; its only member supplies the back button
 * listener.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.view.IWebPageVIew;

public interface IWebPagePresenter<T extends IWebPageVIew> extends IPresenter<T> {
    
    View.OnClickListener getBackClickListener();
}
