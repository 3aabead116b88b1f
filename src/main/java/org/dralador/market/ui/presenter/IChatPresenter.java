/*
 * Chat contract for IChatView views. It loads messages and secret images, and sends image messages
 * by path or custom messages. It supplies a ChatAdapter, an IBqmmSendMessageListener and click
 * listeners for the face, photo, back, more and report controls, and unregisters a message
 * handler.
 */
package org.dralador.market.ui.presenter;

import android.view.View;

import com.ixdetec.bqmmsdk.sdk.IBqmmSendMessageListener;

import org.json.JSONArray;
import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.presenter.adapter.ChatAdapter;
import org.dralador.market.ui.view.IChatView;

public interface IChatPresenter<T extends IChatView> extends IPresenter<T> {

    void loadMessages();

    void sendImageMessage(String path);

    /**
     * A custom message carries text content, a JSONArray of options and an emoticonUnicode string.
     */
    void sendCustomMessage(String content, JSONArray options, String emoticonUnicode);

    void unregisterMessageHandler();

    ChatAdapter getChatAdapter();

    IBqmmSendMessageListener getMessageListener();

    View.OnClickListener getFaceClickListener();

    View.OnClickListener getPhotoClickListener();

    View.OnClickListener getBackClickListener();

    View.OnClickListener getMoreClickListener();

    View.OnClickListener getReportCancelClickListener();

    View.OnClickListener getReportClickListener();

    void loadSecretImages();
}
