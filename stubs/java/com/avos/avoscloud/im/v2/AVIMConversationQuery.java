// Stand-in for LeanCloud IM's AVIMConversationQuery: finds the conversations a client is a member
// of in the in-process IM (see AVIMClient), the one with the latest message first.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AVIMConversationQuery {

    private final AVIMClient client;

    AVIMConversationQuery(AVIMClient client) {
        this.client = client;
    }

    /**
     * LeanCloud's class sends the query to its server, while this stub only picks from the
     * in-process conversation map the conversations that list this client as a member, latest
     * message first.
     */
    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation> found = new ArrayList<AVIMConversation>();
        AVIMException error = null;
        if (!client.opened) {
            error = new AVIMException("client " + client.getClientId() + " is not open");
        } else {
            final List<AVIMConversation.Record> records = new ArrayList<AVIMConversation.Record>();
            synchronized (AVIMClient.CONVERSATIONS) {
                for (AVIMConversation.Record r : AVIMClient.CONVERSATIONS.values()) {
                    if (r.members.contains(client.getClientId())) {
                        records.add(r);
                    }
                }
                Collections.sort(records, new Comparator<AVIMConversation.Record>() {
                    @Override
                    public int compare(AVIMConversation.Record a, AVIMConversation.Record b) {
                        long ta = a.lastTime(), tb = b.lastTime();
                        return ta == tb ? 0 : (ta > tb ? -1 : 1);
                    }
                });
            }
            for (AVIMConversation.Record r : records) {
                found.add(client.getConversation(r.id));
            }
        }
        final AVIMException e = error;
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(e == null ? found : null, e);
            }
        });
    }
}
