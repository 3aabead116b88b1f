/*
 * Lets the presenter read the HTML from the view, hand it back to load, and close the page.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IWebPageVIew extends IView {

    String getHtmlContent();

    void loadHtml(String html);

    void finishPage();
}
