/*
 * Reads a keyword as a CharSequence, shows empty-list text, opens a chat by user id and closes the
 * page.
 */
package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IContactView extends IView {
    void openChat(String targetUid);

    void setEmptyText(String text);

    CharSequence getKeyword();

    void finishPage();
}
