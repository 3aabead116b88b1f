// Stand-in for BQMM's IBqmmSendMessageListener: told what the user sends, a message of text and
// faces (isMixedWithText when it holds a face) or a single face from the keyboard.
package com.ixdetec.bqmmsdk.sdk;

import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.List;

public interface IBqmmSendMessageListener {

    void onSendMixedMessage(List<Object> mix, boolean isMixedWithText);

    void onSendFace(Emoji emoji);
}
