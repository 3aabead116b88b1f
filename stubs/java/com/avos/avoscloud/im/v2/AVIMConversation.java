// Stand-in for LeanCloud IM's AVIMConversation: a conversation of the in-process IM (see
// AVIMClient) as one client sees it. sendMessage stores the message in the history and hands a
// copy to every other member whose client is open in this process.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVIMConversation {

    /** A conversation as the IM holds it. */
    static class Record {
        final String id;
        final List<String> members;
        final String name;
        final Map<String, Object> attributes;
        final long createdAt = System.currentTimeMillis();
        final List<AVIMMessage> messages = new ArrayList<AVIMMessage>();

        Record(String id, List<String> members, String name, Map<String, Object> attributes) {
            this.id = id;
            this.members = members;
            this.name = name;
            this.attributes = attributes;
        }

        long lastTime() {
            return messages.isEmpty() ? createdAt : messages.get(messages.size() - 1).timestamp;
        }
    }

    private final AVIMClient client;
    private final String conversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    private Record record() {
        synchronized (AVIMClient.CONVERSATIONS) {
            return AVIMClient.CONVERSATIONS.get(conversationId);
        }
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<String> getMembers() {
        synchronized (AVIMClient.CONVERSATIONS) {
            return new ArrayList<String>(record().members);
        }
    }

    public Date getLastMessageAt() {
        synchronized (AVIMClient.CONVERSATIONS) {
            List<AVIMMessage> messages = record().messages;
            return messages.isEmpty() ? null : new Date(messages.get(messages.size() - 1).timestamp);
        }
    }

    private AVIMException notOpen() {
        return client.opened ? null : new AVIMException("client " + client.getClientId() + " is not open");
    }

    public void sendMessage(AVIMMessage message, final AVIMConversationCallback callback) {
        final AVIMException error = notOpen();
        if (error == null) {
            AVIMMessage stored;
            List<String> members;
            synchronized (AVIMClient.CONVERSATIONS) {
                Record record = record();
                message.messageId = UUID.randomUUID().toString();
                message.from = client.getClientId();
                message.conversationId = conversationId;
                message.timestamp = Math.max(System.currentTimeMillis(), record.lastTime() + 1);
                stored = message.copy();
                record.messages.add(stored);
                members = new ArrayList<String>(record.members);
            }
            for (String member : members) {
                final AVIMClient receiver = AVIMClient.find(member);
                if (member.equals(client.getClientId()) || receiver == null || !receiver.opened) {
                    continue;
                }
                final AVIMMessage delivered = stored.copy();
                AVIMClient.post(new Runnable() {
                    @Override
                    public void run() {
                        AVIMMessageHandler handler = AVIMMessageManager.defaultHandler;
                        if (handler != null && receiver.opened) {
                            handler.onMessage(delivered, receiver.getConversation(conversationId), receiver);
                        }
                    }
                });
            }
        }
        if (callback != null) {
            AVIMClient.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(error);
                }
            });
        }
    }

    /** The whole history, oldest first. */
    public void queryMessages(final AVIMMessagesQueryCallback callback) {
        final AVIMException error = notOpen();
        final List<AVIMMessage> found = new ArrayList<AVIMMessage>();
        if (error == null) {
            synchronized (AVIMClient.CONVERSATIONS) {
                for (AVIMMessage m : record().messages) {
                    found.add(m.copy());
                }
            }
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(error == null ? found : null, error);
            }
        });
    }

    public void getLastMessage(final AVIMSingleMessageQueryCallback callback) {
        final AVIMException error = notOpen();
        AVIMMessage last = null;
        if (error == null) {
            synchronized (AVIMClient.CONVERSATIONS) {
                List<AVIMMessage> messages = record().messages;
                last = messages.isEmpty() ? null : messages.get(messages.size() - 1).copy();
            }
        }
        final AVIMMessage result = last;
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(result, error);
            }
        });
    }
}
