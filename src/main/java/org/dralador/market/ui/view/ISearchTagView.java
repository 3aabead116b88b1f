package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface ISearchTagView extends IView {

    /**
     * The public modifiers are implied in an interface.
     */
    public void setSearchKeyword(String keyword);

    public void addSearchTag(String tag);

    public void clearSearchTags();

    public void removeSearchTag(String tag);

    public String getSearchKeyword();
}
