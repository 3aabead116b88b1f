/*
 * Opens the page for a tag, found by its name rather than an id.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

/**
 * The tags page of the show-off search.
 */
public interface IShowOffSearchTagView extends IView {
    void openTagInfo(String tagName);
}
