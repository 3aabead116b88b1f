/*
 * Reads and sets a search keyword and opens goods or store results; the explicit public modifiers
 * change nothing, since interface methods are public anyway.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface ISearchTagView extends IView {

    public void openGoodsList(String keyWord);

    public void setSearchKeyword(String keyWord);

    public void finishPage();

    public void openStoreList(String keyWord);

    public String getSearchKeyword();
}
