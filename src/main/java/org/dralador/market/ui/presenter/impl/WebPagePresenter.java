/*
 * Shows HTML supplied by the view itself: attachView loads the content when present, and the back
 * listener closes the page.
 */
package org.dralador.market.ui.presenter.impl;

import android.view.View;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.presenter.IWebPagePresenter;
import org.dralador.market.ui.view.IWebPageVIew;

public class WebPagePresenter extends Presenter<IWebPageVIew> implements IWebPagePresenter<IWebPageVIew> {
    @Override
    public void attachView(IWebPageVIew view) {
        super.attachView(view);
        String content = view.getHtmlContent();
        // Null content skips loadHtml and leaves the page as it is.
        if (content != null) {
            view.loadHtml(content);
        }
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachedView.finishPage();
            }
        };
    }
}
