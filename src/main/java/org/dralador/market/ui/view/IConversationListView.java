package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IConversationListView extends IView {

    /**
     * Takes the message type as an int.
     */
    void openMessages(int messageType);

    void openLogin();

    void openContacts();

    void openChat(String userId);

    void refreshConversations();

    void openRegVerify();
}
