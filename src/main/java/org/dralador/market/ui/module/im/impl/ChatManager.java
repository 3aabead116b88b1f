package org.dralador.market.ui.module.im.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dralador.market.ui.model.bean.v2.MessageNoteData;

/**
 * The app's IM: the current user's client, the message handlers of the open screens, and the
 * counters shown as badges. Unread chat counts are kept per conversation and push counts per
 * message type (TYPE_PUSH_*), both in preferences so they survive a restart.
 */
public class ChatManager {

    private static final String PREFS = "chat_manager";
    private static final String UNREAD_PREFIX = "unread_";
    private static final String PUSH_PREFIX = "push_";
    private static final String[] PUSH_TYPES = {"TYPE_PUSH_SYS_MSG", "TYPE_PUSH_TAG_MSG",
            "TYPE_PUSH_FAVOUR_MSG", "TYPE_PUSH_COMMENT_MSG", "TYPE_PUSH_FANS_MSG"};

    private static ChatManager instance;

    private final SharedPreferences prefs;
    private AVIMClient client;
    private String selfId;
    private final List<AVIMMessageHandler> msgHandlers = new ArrayList<AVIMMessageHandler>();
    private IOnDefaultMsgListener defaultMsgListener;

    private ChatManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Every message reaching the current user goes to the handlers registered by the screens;
        // with none registered it counts as unread and the default listener is told.
        AVIMMessageManager.registerDefaultMessageHandler(new AVIMMessageHandler() {
            @Override
            public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
                if (selfId == null || !selfId.equals(client.getClientId())) {
                    return;
                }
                List<AVIMMessageHandler> handlers;
                synchronized (msgHandlers) {
                    handlers = new ArrayList<AVIMMessageHandler>(msgHandlers);
                }
                if (handlers.isEmpty()) {
                    increaseUnreadCount(conversation.getConversationId());
                    if (defaultMsgListener != null) {
                        defaultMsgListener.onDefaultMsg();
                    }
                }
                for (AVIMMessageHandler handler : handlers) {
                    handler.onMessage(message, conversation, client);
                }
            }
        });
    }

    /** Called once as the app starts. */
    public static void init(Context context) {
        instance = new ChatManager(context);
    }

    public static ChatManager getInstance() {
        return instance;
    }

    /** The listener told of messages no screen handles; null keeps only the unread counting. */
    public void registerDefaultMsgHandler(Context context, IOnDefaultMsgListener listener) {
        defaultMsgListener = listener;
    }

    public void registerMsgHandler(AVIMMessageHandler handler) {
        synchronized (msgHandlers) {
            if (!msgHandlers.contains(handler)) {
                msgHandlers.add(handler);
            }
        }
    }

    public void unregisterMsgHandler(AVIMMessageHandler handler) {
        synchronized (msgHandlers) {
            msgHandlers.remove(handler);
        }
    }

    /** Opens the IM client of user uid; it becomes the current user's client. */
    public void open(String uid, final AVIMClientCallback callback) {
        if (client != null && !client.getClientId().equals(uid)) {
            client.close(null);
        }
        selfId = uid;
        client = AVIMClient.getInstance(uid);
        client.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (callback != null) {
                    callback.done(avimClient, e);
                }
            }
        });
    }

    public void close(final AVIMClientCallback callback) {
        AVIMClient closing = client;
        client = null;
        selfId = null;
        if (closing != null) {
            closing.close(callback);
        } else if (callback != null) {
            callback.done(null, null);
        }
    }

    /** Opens (or finds again) the conversation of the current user and targetUid. */
    public void createConversation(String targetUid, String name, AVIMConversationCreatedCallback callback) {
        if (client == null) {
            callback.done(null, new AVIMException("IM is not open"));
            return;
        }
        client.createConversation(Arrays.asList(targetUid), name, null, true, callback);
    }

    /**
     * The current user's conversations, latest first. The stand-in IM is in process and its
     * last messages are always current, so refreshLastMessages asks for nothing more.
     */
    public void queryConversations(boolean refreshLastMessages, AVIMConversationQueryCallback callback) {
        if (client == null) {
            callback.done(null, new AVIMException("IM is not open"));
            return;
        }
        client.getQuery().findInBackground(callback);
    }

    /** The first member who is not the current user, or null. */
    public String getOtherMemberId(AVIMConversation conversation) {
        for (String member : conversation.getMembers()) {
            if (!member.equals(selfId)) {
                return member;
            }
        }
        return null;
    }

    public int getUnreadCount(String conversationId) {
        return prefs.getInt(UNREAD_PREFIX + conversationId, 0);
    }

    public void increaseUnreadCount(String conversationId) {
        prefs.edit().putInt(UNREAD_PREFIX + conversationId, getUnreadCount(conversationId) + 1).apply();
    }

    public void removeUnreadCount(String conversationId) {
        prefs.edit().remove(UNREAD_PREFIX + conversationId).apply();
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(UNREAD_PREFIX)) {
                total += prefs.getInt(key, 0);
            }
        }
        return total;
    }

    /** Stores a value sent with a push message; the TYPE_PUSH_* keys are the push counts. */
    public void saveValue(String key, String value) {
        prefs.edit().putString(PUSH_PREFIX + key, value).apply();
    }

    /** The count of one push type as text, "0" when none was stored. */
    public String getPushCount(String type) {
        return prefs.getString(PUSH_PREFIX + type, "0");
    }

    public int getTotalPushCount() {
        int total = 0;
        for (String type : PUSH_TYPES) {
            try {
                total += Integer.parseInt(getPushCount(type).trim());
            } catch (NumberFormatException e) {
                // a value that is no number counts as none
            }
        }
        return total;
    }

    public void updatePushCounts(MessageNoteData data) {
        if (data == null) {
            return;
        }
        String[] values = {data.getTYPE_PUSH_SYS_MSG(), data.getTYPE_PUSH_TAG_MSG(),
                data.getTYPE_PUSH_FAVOUR_MSG(), data.getTYPE_PUSH_COMMENT_MSG(), data.getTYPE_PUSH_FANS_MSG()};
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < PUSH_TYPES.length; i++) {
            editor.putString(PUSH_PREFIX + PUSH_TYPES[i], values[i] == null ? "0" : values[i]);
        }
        editor.apply();
    }
}
