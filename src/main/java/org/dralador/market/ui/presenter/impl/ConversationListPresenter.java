/*
 * Backs the message list screen: chat conversations from the chat manager plus rows for push
 * counts. attachView creates the adapter, the user-info cache and one message handler, which
 * registerPushListener and unregisterPushListener attach to and detach from the chat manager.
 * loadConversations replaces the conversation list, then loadChatUsers fetches profiles for
 * members not yet in userInfoMap, which the adapter reads through getPersonalInfo. Incoming chat
 * messages raise the unread count and move the conversation to the top, and text messages also
 * raise a system notification. Push messages store their extra values in the chat manager; both
 * paths refresh the hosting activity's badges, which requires that activity to implement
 * IMainView.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dralador.market.support.push.IMessageCallback;
import org.dralador.market.ui.Const;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.model.bean.v2.ChatUser;
import org.dralador.market.ui.model.bean.v2.MessageNote;
import org.dralador.market.ui.model.request.v2.ChatUserRequestBuilder;
import org.dralador.market.ui.model.request.v2.MessageNoteRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.model.utils.notification.NotificationUtils;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.presenter.IConversationListPresenter;
import org.dralador.market.ui.presenter.adapter.ConversationAdapter;
import org.dralador.market.ui.view.IConversationListView;
import org.dralador.market.ui.view.IMainView;

public class ConversationListPresenter extends Presenter<IConversationListView> implements IConversationListPresenter<IConversationListView>, ConversationAdapter.IConversationBinder {

    private static final String TAG = "ConvListPresenter";
    private ConversationAdapter adapter;

    private ChatManager chatManager;

    /**
     * Replaced as a whole by loadConversations, while incoming messages reorder or extend it in
     * place.
     */
    private List<AVIMConversation> conversations;
    /**
     * Member profiles keyed by user id. Entries are only added, and loadChatUsers skips any uid
     * already present.
     */
    private HashMap<String, PersonalInfo> userInfoMap;
    /**
     * Created once in attachView, so registerPushListener and unregisterPushListener pass the same
     * instance to the chat manager.
     */
    private AVIMMessageHandler messageHandler;

    @Override
    public void attachView(IConversationListView view) {
        super.attachView(view);
        adapter = new ConversationAdapter(this);
        userInfoMap = new HashMap<>();
        chatManager = ChatManager.getInstance();
        conversations = new ArrayList<>();
        initMessageHandler();
    }

    private void initMessageHandler() {
        messageHandler = new AVIMMessageHandler() {
            @Override
            public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
                super.onMessage(message, conversation, client);
                // The unread count rises for every incoming message type, before the list is
                // reordered.
                ChatManager.getInstance().increaseUnreadCount(conversation.getConversationId());
                // bring the conversation to the top of the list
                if (containsConversation(conversation)) {
                    // A single conversation is already first. Otherwise the conversation swaps
                    // places with the current first entry instead of shifting the others: for [A,
                    // B, C] with a message in C, the list becomes [C, B, A].
                    if(conversations.size() > 1){
                        int index = conversations.indexOf(conversation);
                        Collections.swap(conversations, index, 0);
                    }
                } else {
                    // A conversation not yet listed is inserted at the front.
                    conversations.add(0, conversation);
                }
                adapter.notifyDataSetChanged();

                if (message instanceof AVIMTextMessage) {
                    // The intent carries the sender's id so the notification can open the matching
                    // chat.
                    Intent intent = new Intent().setAction("org.dralador.market.chat.intent.new_msg_notification")
                            .putExtra("user_id", message.getFrom());
                    AVIMTextMessage tmsg = (AVIMTextMessage) message;
                    String content = tmsg.getText();
                    String targetId = conversation.getConversationId();
                    Map<String, Object> attr = tmsg.getAttrs();
                    // The name falls back to an empty string when the message attributes have no
                    // userName key.
                    String userName = "";
                    if(attr.containsKey("userName")){
                        userName = (String) attr.get("userName");
                    }
                    NotificationUtils.showNotification(view.getActivity(), userName, content, intent);
                    // Badges are refreshed only for text messages. Other message types just update
                    // the list.
                    refreshMainView();
                }
            }
        };
    }

    /**
     * Matches on conversation id, not on object reference.
     */
    private boolean containsConversation(AVIMConversation conversation) {
        for (AVIMConversation conv : conversations) {
            if (conv.getConversationId().equals(conversation.getConversationId())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public ConversationAdapter getConversationAdapter() {
        return adapter;
    }

    @Override
    public void loadConversations() {
        // On error the existing list is kept and no user info is requested.
        chatManager.queryConversations(false, new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if (e == null) {
                    conversations = list;
                    adapter.notifyDataSetChanged();
                    // Runs after the list is replaced because loadChatUsers walks the members of
                    // the current conversations.
                    loadChatUsers();
                }
            }
        });
    }

    @Override
    public View.OnClickListener getContactClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocalStorage.isLogin(view.getContext())) {
                    view.openContacts();
                } else {
                    view.openLogin();
                }
            }
        };
    }

    @Override
    public View.OnClickListener getLoginClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openLogin();
            }
        };
    }

    @Override
    public View.OnClickListener getRegisterClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openRegVerify();
            }
        };
    }

    @Override
    public void registerPushListener() {
        chatManager.registerMsgHandler(messageHandler);
    }

    @Override
    public void unregisterPushListener() {
        chatManager.unregisterMsgHandler(messageHandler);
    }

    @Override
    public void refreshPushCounts() {
        // Nothing happens for a logged-out user, including the badge refresh.
        if (LocalStorage.isLogin(view.getContext())) {
            new MessageNoteRequestBuilder().setUserId(LocalStorage.getUid(view.getContext())).build()
                    .execute(MessageNote.class, new RequestCallback<MessageNote>() {
                        @Override
                        public void onSuccess(MessageNote result, String json, String cookie, boolean isLocal) {
                            if (result.getCode() == 0) {
                                ChatManager.getInstance().updatePushCounts(result.getData());
                                // Only positions 0 through MAX_ENTRY_COUNT - 1 are redrawn after
                                // the counts are updated.
                                adapter.notifyItemRangeChanged(0, ConversationAdapter.MAX_ENTRY_COUNT);
                            }
                        }

                        @Override
                        public void onError(Exception error, String json, boolean isLocal) {

                        }
                    });
            // Runs as soon as the request is issued, without waiting for its callback.
            refreshMainView();
        }
    }

    private void refreshMainView(){
        // The hosting activity is cast to IMainView, so an activity that does not implement it
        // throws ClassCastException here.
        IMainView mainView = (IMainView) view.getActivity();
        mainView.refreshMessageBadges();
    }

    @Override
    public IMessageCallback getMessageCallback() {
        return new IMessageCallback() {
            @Override
            public void onMessage(UMessage msg) {
                Log.e(TAG, "on msg :"+msg.extra);
                // Every extra except the action key is saved under its own key. For an extra of
                // {ACTION key, k1=v1}, only k1 is stored.
                for(String key : msg.extra.keySet()){
                    if(key.equals(Const.MessageExtraKey.ACTION)){
                        continue;
                    }
                    Log.e(TAG, key);
                    ChatManager.getInstance().saveValue(key, msg.extra.get(key));
                }
                refreshMainView();
                adapter.notifyItemRangeChanged(0, ConversationAdapter.MAX_ENTRY_COUNT);
            }
        };
    }

    @Override
    public List<AVIMConversation> getConversations() {
        return conversations;
    }

    @Override
    public PersonalInfo getPersonalInfo(String userId) {
        // A null id and an uncached id both return null, so callers must handle a missing profile.
        if (userId == null) {
            return null;
        } else if (userInfoMap.containsKey(userId)) {
            return userInfoMap.get(userId);
        }
        return null;
    }

    @Override
    public View.OnClickListener getConversationClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the listener is created, but it indexes whichever
                // list conversations holds at click time.
                AVIMConversation conv = conversations.get(position);
                // If no other member id is found, the unread count is still cleared but no chat
                // opens.
                String targetUid = ChatManager.getInstance().getOtherMemberId(conv);
                ChatManager.getInstance().removeUnreadCount(conv.getConversationId());
                chatManager.removeUnreadCount(conv.getConversationId());
                adapter.notifyItemChanged(position);
                if (targetUid != null) {
                    view.openChat(targetUid);
                }
            }
        };
    }

    @Override
    public View.OnClickListener getEntryClickListener(final int type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openMessages(type);
            }
        };

    }

    @Override
    public int getUnreadCount(String conversationId) {
        return ChatManager.getInstance().getUnreadCount(conversationId);
    }

    @Override
    public String getPushCount(String type) {
        return ChatManager.getInstance().getPushCount(type);
    }

    /**
     * Synchronized on the presenter. It builds one request listing every member uid missing from
     * userInfoMap, the current user included if not cached, and caches each returned profile. The
     * request is sent even when no uid was added.
     */
    private synchronized void loadChatUsers() {
        String currentUid = LocalStorage.getUid(view.getContext());
        ChatUserRequestBuilder builder = new ChatUserRequestBuilder().withUserId(currentUid);
        for (AVIMConversation conv : conversations) {
            for (String uid : conv.getMembers()) {
                if (!userInfoMap.containsKey(uid)) {
                    builder.addUser(uid);
                }
            }
        }
        builder.build().execute(ChatUser.class, new RequestCallback<ChatUser>() {
            @Override
            public void onSuccess(ChatUser result, String json, String cookie, boolean isLocal) {
                if (result.getCode() == 0) {
                    for (PersonalInfo info : result.getData()) {
                        // A profile returned for an id that is already cached overwrites the older
                        // entry.
                        userInfoMap.put(info.getUser_id(), info);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {

            }
        });
    }
}
