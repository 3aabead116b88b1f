package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IConversationListView extends IView {

    /**
     * Takes an int, while IMessageView.setMessageCount takes text.
     */
    void setConversationUnreadCount(int count);

    void hideConversationEmpty();

    void checkNetwork();

    void showConversationTip(String tip);

    void scrollToLatestConversation();

    void showConversationEmpty();
}
