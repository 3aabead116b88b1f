package org.dralador.market.ui.view;

import android.support.v7.widget.RecyclerView;

import org.dralador.market.ui.base.IView;

public interface IMessageView extends IView {

    void refreshMessages();

    /**
     * Count is passed as display text, not as an int.
     */
    void setMessageCount(String count);

    void setMessageTitle(String title);

    /**
     * Keyed by messageId, not by position.
     */
    void setMessageRead(String messageId, boolean read);

    void setMessageAdapter(RecyclerView.Adapter adapter);

    @Override
    void showTips(String tips);

    void hideMessageEmpty();

    void showMessageEmpty();
}
