// Stand-in for BQMM's BQMM: joins the chat screen's edit view, face keyboard and send button.
// load() makes the send button send the typed text (split into text and [code] faces) and a face
// tapped on the keyboard send that face, both to the send listener.
package com.ixdetec.bqmmsdk.sdk;

import android.content.Context;
import android.view.View;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.ixdetec.bqmmsdk.widget.BQMMEditView;
import com.ixdetec.bqmmsdk.widget.BQMMSendButton;

import java.util.List;

public class BQMM {

    private static final BQMM INSTANCE = new BQMM();

    private String appId;
    private String appSecret;
    private BQMMEditView editView;
    private BQMMKeyboard keyboard;
    private BQMMSendButton sendButton;
    private IBqmmSendMessageListener sendMsgListener;

    public static BQMM getInstance() {
        return INSTANCE;
    }

    public void initConfig(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void setEditView(BQMMEditView editView) {
        this.editView = editView;
    }

    public void setKeyboard(BQMMKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    public void setSendButton(BQMMSendButton sendButton) {
        this.sendButton = sendButton;
    }

    public void setBqmmSendMsgListener(IBqmmSendMessageListener listener) {
        this.sendMsgListener = listener;
    }

    public void load() {
        final BQMMEditView edit = editView;
        final IBqmmSendMessageListener listener = sendMsgListener;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edit.getText().toString();
                if (text.trim().length() == 0 || listener == null) {
                    return;
                }
                List<Object> mix = BQMMMessageHelper.parse(text);
                boolean withFace = false;
                for (Object part : mix) {
                    withFace |= part instanceof Emoji;
                }
                edit.setText("");
                listener.onSendMixedMessage(mix, withFace);
            }
        });
        keyboard.setOnFaceClickListener(new BQMMKeyboard.OnFaceClickListener() {
            @Override
            public void onFaceClick(Emoji emoji) {
                if (listener != null) {
                    listener.onSendFace(emoji);
                }
            }
        });
    }
}
