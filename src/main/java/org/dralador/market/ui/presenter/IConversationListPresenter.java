/*
 * Conversation list contract for IConversationListView views. It loads conversations into a
 * ConversationAdapter, registers and unregisters a push listener, refreshes push counts, and
 * exposes an IMessageCallback plus click listeners for contact, login and register.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import org.dralador.market.support.push.IMessageCallback;
import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.presenter.adapter.ConversationAdapter;
import org.dralador.market.ui.view.IConversationListView;

public interface IConversationListPresenter<T extends IConversationListView> extends IPresenter<T> {

    void loadConversations();

    ConversationAdapter getConversationAdapter();

    /**
     * Registering and unregistering are separate calls, so each registration needs its own
     * matching unregister call.
     */
    void registerPushListener();

    void unregisterPushListener();

    void refreshPushCounts();

    View.OnClickListener getContactClickListener();

    View.OnClickListener getLoginClickListener();

    View.OnClickListener getRegisterClickListener();

    IMessageCallback getMessageCallback();
}
