// Stand-in for LeanCloud IM's AVIMMessage: a message with its id, sender, conversation and time,
// given when the in-process IM (AVIMConversation.sendMessage) carries it.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {

    String messageId;
    String from;
    String conversationId;
    long timestamp;

    public String getMessageId() {
        return messageId;
    }

    public String getFrom() {
        return from;
    }

    public String getConversationId() {
        return conversationId;
    }

    /** The copy a receiving client gets: same content and ids, not the sender's object. */
    protected AVIMMessage copy() {
        AVIMMessage m = new AVIMMessage();
        copyIdsTo(m);
        return m;
    }

    protected final void copyIdsTo(AVIMMessage m) {
        m.messageId = messageId;
        m.from = from;
        m.conversationId = conversationId;
        m.timestamp = timestamp;
    }
}
