/*
 * Opens a user's page by user id from the search results.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

/**
 * The users page of the show-off search.
 */
public interface IShowOffSearchUserView extends IView {
    void openUserPage(String userId);
}
