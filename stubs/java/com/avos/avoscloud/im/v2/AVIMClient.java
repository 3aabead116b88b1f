// Stand-in for LeanCloud IM's AVIMClient: one IM user. The stand-in IM runs inside this process:
// conversations and their history are kept here, and a message sent in a conversation reaches
// every other member whose client is open in this process (through AVIMMessageManager's handler).
// Callbacks come on the main thread, later, as from a network.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AVIMClient {

    private static final Map<String, AVIMClient> CLIENTS = new HashMap<String, AVIMClient>();
    /** The conversations the IM holds, by id. Guarded by itself. */
    static final Map<String, AVIMConversation.Record> CONVERSATIONS = new HashMap<String, AVIMConversation.Record>();
    private static int nextId = 1;

    private final String clientId;
    volatile boolean opened;
    private final Map<String, AVIMConversation> conversations = new HashMap<String, AVIMConversation>();

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    static synchronized AVIMClient find(String clientId) {
        return CLIENTS.get(clientId);
    }

    public String getClientId() {
        return clientId;
    }

    public void open(final AVIMClientCallback callback) {
        AVIMException error = clientId == null || clientId.length() == 0 ? new AVIMException("empty client id") : null;
        opened = error == null;
        answer(callback, error);
    }

    public void close(final AVIMClientCallback callback) {
        opened = false;
        answer(callback, null);
    }

    private void answer(final AVIMClientCallback callback, final AVIMException error) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.done(AVIMClient.this, error);
                }
            });
        }
    }

    /**
     * Creates a conversation of this client and clientIds. With isUnique an existing conversation
     * of exactly these members is handed back instead.
     */
    public void createConversation(List<String> clientIds, String name, Map<String, Object> attributes,
                                   boolean isUnique, final AVIMConversationCreatedCallback callback) {
        AVIMConversation conversation = null;
        AVIMException error = null;
        if (!opened) {
            error = new AVIMException("client " + clientId + " is not open");
        } else {
            List<String> members = new ArrayList<String>();
            members.add(clientId);
            for (String id : clientIds) {
                if (id != null && !members.contains(id)) {
                    members.add(id);
                }
            }
            AVIMConversation.Record record = null;
            synchronized (CONVERSATIONS) {
                if (isUnique) {
                    for (AVIMConversation.Record r : CONVERSATIONS.values()) {
                        if (new HashSet<String>(r.members).equals(new HashSet<String>(members))) {
                            record = r;
                        }
                    }
                }
                if (record == null) {
                    record = new AVIMConversation.Record("conv" + (nextId++), members, name, attributes);
                    CONVERSATIONS.put(record.id, record);
                }
            }
            conversation = getConversation(record.id);
        }
        final AVIMConversation result = conversation;
        final AVIMException e = error;
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(result, e);
            }
        });
    }

    public AVIMConversationQuery getQuery() {
        return new AVIMConversationQuery(this);
    }

    /** This client's object for a conversation: the same object every time. */
    public AVIMConversation getConversation(String conversationId) {
        synchronized (conversations) {
            AVIMConversation conversation = conversations.get(conversationId);
            if (conversation == null) {
                conversation = new AVIMConversation(this, conversationId);
                conversations.put(conversationId, conversation);
            }
            return conversation;
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
