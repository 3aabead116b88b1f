/*
 * Drives a one-to-one chat screen. It opens the AVIM client for the stored user id and asks
 * chatManager for a conversation with the user id passed in the activity intent. It then loads the
 * member profiles and the message history into the in-memory messages list that ChatAdapter
 * renders. Rows are added in three ways: incoming messages through the registered handler, sent
 * text or sticker messages, and image messages that are uploaded first and sent afterwards. After
 * each change loadSecretImages resolves download URLs for image rows and caches them in the
 * SecretImg table, which getImageUrl reads later. Every field is created in attachView, so
 * attachView must run before any other call.
 */
package org.dralador.market.ui.presenter.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.data.request.impl.db.DatabaseManager;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.j256.ormlite.dao.Dao;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.sdk.BQMMMessageHelper;
import com.ixdetec.bqmmsdk.sdk.IBqmmSendMessageListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.model.bean.v2.ChatUser;
import org.dralador.market.ui.model.bean.v2.QiNiuDownload;
import org.dralador.market.ui.model.bean.v2.UserReport;
import org.dralador.market.ui.model.request.v2.ChatUserRequestBuilder;
import org.dralador.market.ui.model.request.v2.QiNiuSecretDownloadRequestBuilder;
import org.dralador.market.ui.model.request.v2.UserReportRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.model.utils.secretimg.IQiNiuSecretImgCallback;
import org.dralador.market.ui.model.utils.secretimg.QiNiuSecretImgHelper;
import org.dralador.market.ui.model.utils.secretimg.SecretImg;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.module.im.impl.Message;
import org.dralador.market.ui.module.storage.imagestorage.IImageUploadCallback;
import org.dralador.market.ui.module.storage.imagestorage.impl.QiNiuStorageModule;
import org.dralador.market.ui.presenter.IChatPresenter;
import org.dralador.market.ui.presenter.adapter.ChatAdapter;
import org.dralador.market.ui.view.IChatView;

/**
 * Passed to ChatAdapter as its binder in attachView; the accessors and listener factories near the
 * end of the class expose this presenter's state to the code that calls them.
 */
public class ChatPresenter extends Presenter<IChatView> implements IChatPresenter<IChatView>, ChatAdapter.IChatAdapterBinder {

    /**
     * Chat rows in display order; every notifyItem call treats an index into this list as the
     * adapter position, and sendImageMessage keeps such an index to update its row later.
     */
    private List<Message> messages;

    private ChatManager chatManager;

    /**
     * Null until createConversation succeeds; queryMessages, sendCustomMessage and
     * sendImageMessage do nothing while it is null.
     */
    private AVIMConversation conversation;

    /**
     * Built once in attachView, registered in resumeConversation and removed in
     * unregisterMessageHandler, so the same instance reaches both calls.
     */
    private AVIMMessageHandler messageHandler;

    private ChatAdapter chatAdapter;

    /**
     * Profiles keyed by user id, refilled in full on each successful member lookup.
     */
    private HashMap<String, PersonalInfo> personalInfoMap;

    private HashMap<String, String> extraMap;

    private final String TAG = "ChatPresenter";

    @Override
    public void attachView(IChatView view) {
        // All fields are created here, and the list and adapter exist before the handler that uses
        // them; a second call replaces the old list, maps and adapter with empty ones.
        super.attachView(view);
        chatManager = ChatManager.getInstance();
        messages = new ArrayList<Message>();
        personalInfoMap = new HashMap<String, PersonalInfo>();
        extraMap = new HashMap<String, String>();
        chatAdapter = new ChatAdapter(this);
        initMessageHandler();
    }

    private void initMessageHandler() {
        messageHandler = new AVIMMessageHandler() {

            @Override
            public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
                super.onMessage(message, conversation, client);
                Log.e(TAG, "receive msg" + message.getMessageId());
                // Incoming messages are appended at the end, so the last adapter position is the
                // new row; the scroll is animated, and loadSecretImages then queues the row if it
                // is an image whose URL is not cached.
                messages.add(new Message(message));
                chatAdapter.notifyItemInserted(chatAdapter.getItemCount() - 1);
                view.scrollToBottom(true);
                loadSecretImages();
            }
        };
    }

    /**
     * Replaces the whole list with the history the conversation returns rather than merging it,
     * and jumps to the bottom without animation. Both outcomes close the progress dialog that
     * loadMessages opened.
     */
    public void queryMessages() {
        Log.e(TAG, "request to get msg");
        if (conversation != null) {
            conversation.queryMessages(new AVIMMessagesQueryCallback() {
                @Override
                public void done(List<AVIMMessage> avimMessages, AVIMException e) {
                    if (e == null) {
                        Log.e(TAG, "onMessage:" + avimMessages.size());
                        messages.clear();
                        messages.addAll(convertMessages(avimMessages));
                        chatAdapter.notifyDataSetChanged();
                        view.scrollToBottom(false);
                        loadSecretImages();
                        view.hideProgressDialog();
                    } else {
                        view.hideProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * Wraps each AVIM message in a Message in the same order; an empty input gives an empty list.
     */
    private List<Message> convertMessages(List<AVIMMessage> avimMessages) {
        List<Message> messageList = new ArrayList<Message>();
        for (AVIMMessage subMsg : avimMessages) {
            messageList.add(new Message(subMsg));
        }
        return messageList;
    }

    @Override
    public void loadSecretImages() {
        // Scans every row and queues the image rows that are not yet in the SecretImg table, then
        // resolves all of them in one request. Each queued SecretImg uses the message id as its
        // key and the message url as the file name to resolve.
        List<SecretImg> secretImgs = new ArrayList<SecretImg>();
        for (Message subMsg : messages) {
            // Rows with a null or empty type are given the text type here, so the comparison below
            // always has a value to test.
            if (TextUtils.isEmpty(subMsg.getMsgType())) {
                subMsg.setMsgType("txt_msgType");
            }
            // Collect sent image messages whose download url is not cached yet
            if (subMsg.getMsgType().equals("img_msgType") && subMsg.getImgMsgStatus() != 1) {
                if (!hasSecretImg(subMsg.getMsgId())) {
                    String fileName = subMsg.getUrl();
                    SecretImg img = new SecretImg();
                    img.setFileName(fileName);
                    img.setId(subMsg.getMsgId());
                    secretImgs.add(img);
                }
            }
        }
        // No request is made when no row needs a URL. On error the callback stores nothing, so the
        // same rows are queued again on the next call.
        if (secretImgs.size() > 0) {
            QiNiuSecretImgHelper.fetchSecretImgUrls(LocalStorage.getUid(view.getContext()), secretImgs, new IQiNiuSecretImgCallback() {
                @Override
                public void onSecretImgsLoaded(List<SecretImg> secretImgs, Exception error) {
                    if (error == null) {
                        saveSecretImages(secretImgs);
                    }
                }
            });
        }
    }

    /**
     * Redraws every row whose id matches, so rows that share an id are each refreshed; no match
     * means no update.
     */
    private void notifyMessageChanged(String msgId) {
        for (int i=0;i<messages.size();i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                Log.e(TAG, "notify index :" + i);
                chatAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Entries with an empty URL are not stored, so hasSecretImg keeps returning false for them and
     * the next loadSecretImages asks again.
     */
    private void saveSecretImages(List<SecretImg> secretImgs) {
        // Each stored entry redraws its row so the row can be bound again now that a URL exists.
        // Any exception ends the loop, and entries after it stay unsaved until a later fetch.
        Dao dbDao = DatabaseManager.getInstance().getDao(SecretImg.class);
        try {
            for (SecretImg subImg : secretImgs) {
                if (!TextUtils.isEmpty(subImg.getUrl())) {
                    dbDao.createOrUpdate(subImg).getNumLinesChanged();
                    notifyMessageChanged(subImg.getId());
                    Log.e(TAG, "save sec img :" + subImg.getFileName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first cached entry whose id column equals the message id, or null when there is
     * none or the query throws.
     */
    private SecretImg findSecretImg(String msgId) {
        SecretImg matchedImg = null;
        try {
            List<SecretImg> imgs = DatabaseManager.getInstance().getDao(SecretImg.class).queryForEq("id", msgId);
            if (imgs.size() > 0) {
                matchedImg = imgs.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return matchedImg;
    }

    /**
     * Runs the same query as findSecretImg but only tests for a match; a query failure counts as
     * not cached, so loadSecretImages requests that image again.
     */
    private boolean hasSecretImg(String msgId) {
        try {
            List<SecretImg> imgs = DatabaseManager.getInstance().getDao(SecretImg.class).queryForEq("id", msgId);
            if (imgs.size() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void loadMessages() {
        view.showProgressDialog(null);
        String uid = LocalStorage.getUid(view.getContext());
        ChatManager.getInstance().open(uid, new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                if (e == null) {
                    resumeConversation();
                } else {
                    view.hideProgressDialog();
                }
            }

        });
    }

    private void resumeConversation() {
        Log.e(TAG, "try resume conversation");
        // The other participant comes from the intent's user_id extra. The handler is registered
        // right after the request is issued, without waiting for the callback, so it is registered
        // even if creating the conversation fails.
        String targetUid = view.getActivity().getIntent().getStringExtra("user_id");
        chatManager.createConversation(targetUid, "", new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation avimConversation, AVIMException e) {
                if (e == null) {
                    Log.e(TAG, "conversation resume");
                    conversation = avimConversation;
                    // Profiles and history are requested side by side. Only the history query
                    // closes the dialog, so the title can still be unset when the dialog
                    // disappears.
                    loadMemberInfo(conversation.getMembers());
                    queryMessages();
                } else {
                    Log.e(TAG, "conversation resume error");
                    view.hideProgressDialog();
                }
            }
        });
        chatManager.registerMsgHandler(messageHandler);
    }

    private void loadMemberInfo(List<String> members) {
        // Requests the profiles of all conversation members, with the own uid as the requester.
        // Only code 0 replaces the map and refreshes the adapter; any other code or an error
        // leaves the earlier profiles in place.
        ChatUserRequestBuilder requestBuilder = new ChatUserRequestBuilder();
        for (String uid : members) {
            requestBuilder.addUser(uid);
        }
        requestBuilder.withUserId(LocalStorage.getUid(view.getContext()));
        requestBuilder.build().execute(ChatUser.class, new RequestCallback<ChatUser>() {
            @Override
            public void onSuccess(ChatUser chatUser, String s, String s2, boolean b) {
                Log.e(TAG, "onSuccess");
                if (chatUser.getCode() == 0) {
                    personalInfoMap.clear();
                    for (PersonalInfo info : chatUser.getData()) {
                        personalInfoMap.put(info.getUser_id(), info);
                    }
                    chatAdapter.notifyDataSetChanged();
                    showMemberNames();
                }
            }

            @Override
            public void onError(Exception e, String s, boolean b) {
                Log.e(TAG, "onError");
            }
        });
    }

    private void showMemberNames() {
        // Sets the title once for each member other than the current user. In a two-member
        // conversation that is the other participant; with more members the last one in the map's
        // iteration order wins.
        for (PersonalInfo info : personalInfoMap.values()) {
            if (!isSelf(info.getUser_id())) {
                view.setTitle(info.getUser_name());
            }
        }
    }

    @Override
    public void unregisterMessageHandler() {
        chatManager.unregisterMsgHandler(messageHandler);
    }

    @Override
    public void sendCustomMessage(final String msg, JSONArray faceMsgCode, String msgStyle) {
        if (conversation != null) {
            final AVIMTextMessage textMsg = new AVIMTextMessage();
            Map<String, Object> attr = new HashMap<String, Object>();
            if (faceMsgCode != null) {
                attr.put("chatEmojiData", faceMsgCode.toString().trim());
                Log.e(TAG, "send face msg :" + faceMsgCode.toString().trim());
            }
            attr.put("BQMMMsgType", msgStyle);
            attr.put("userName", LocalStorage.getNickname(view.getContext()));
            textMsg.setText(msg);
            textMsg.setAttrs(attr);
            conversation.sendMessage(textMsg, new AVIMConversationCallback() {
                // The message is appended locally only when it was sent.
                @Override
                public void done(AVIMException e) {
                    if (e != null) {
                        Log.e(TAG, "send msg error : " + e.getMessage());
                        return;
                    }
                    Log.e(TAG, "send msg success : " + msg);
                    messages.add(new Message(textMsg));
                    chatAdapter.notifyItemInserted(chatAdapter.getItemCount() - 1);
                    view.scrollToBottom(true);
                    loadSecretImages();
                }
            });
        }
    }

    @Override
    public ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    /**
     * Maps the sticker keyboard's send events to sendCustomMessage. Text mixed with stickers goes
     * out as emojitype with its sticker data, plain text as txt_msgType with no data, and a single
     * sticker as facetype with its emoji code as the text.
     */
    @Override
    public IBqmmSendMessageListener getMessageListener() {
        return new IBqmmSendMessageListener() {
            @Override
            public void onSendMixedMessage(List<Object> mix, boolean isMixedWithText) {
                Log.e(TAG, "onSendMixedMessage");
                String msg = BQMMMessageHelper.getMixedMessageString(mix);
                Log.e(TAG, msg);
                if (isMixedWithText) {
                    final JSONArray faceMsgCode = BQMMMessageHelper.getMixedMessageData(mix);
                    sendCustomMessage(msg, faceMsgCode, "emojitype");
                } else {
                    sendCustomMessage(msg, null, "txt_msgType");
                }
            }

            @Override
            public void onSendFace(Emoji emoji) {
                Log.e(TAG, "onSendFace");
                JSONArray faceMsgCode = BQMMMessageHelper.getFaceMessageData(emoji);
                sendCustomMessage(emoji.getEmoCode(), faceMsgCode, "facetype");
            }
        };
    }

    @Override
    public View.OnClickListener getFaceClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (view.isKeyboardVisible()) {
                    view.hideKeyboard();
                } else {
                    if (view.isSoftInputUnset()) {
                        view.hideSoftInput();
                        // Give the soft input time to close before showing the panel
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the Timer's own thread, so showKeyboard is
                                // posted back to the clicked view's UI thread.
                                v.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.showKeyboard();
                                    }
                                });
                            }
                        }, 200);
                    } else {
                        view.showKeyboard();
                    }
                }
            }
        };
    }

    @Override
    public View.OnClickListener getPhotoClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openCameraAlbum();
            }
        };
    }

    @Override
    public void sendImageMessage(String path) {
        Log.e(TAG, "upload image " + path);
        if (conversation != null) {
            final String uid = LocalStorage.getUid(view.getContext());
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile loads no pixels and returns null. It only
            // fills outWidth and outHeight, which become the width and height attributes; a file
            // that cannot be decoded leaves both at -1.
            options.inJustDecodeBounds = true;
            final Bitmap imgBitmap = BitmapFactory.decodeFile(path, options);
            final AVIMTextMessage msg = new AVIMTextMessage();
            final HashMap<String, Object> attrs = new HashMap<String, Object>();
            attrs.put("imgLocalUri", path);
            attrs.put("imgUploaded", true);
            attrs.put("BQMMMsgType", "img_msgType");
            attrs.put("imgProgress", 0);
            attrs.put("width", options.outWidth);
            attrs.put("height", options.outHeight);
            attrs.put("userName", LocalStorage.getNickname(view.getContext()));
            msg.setAttrs(attrs);
            msg.setText(view.getActivity().getString(R.string.img_msg_place_holder_text));
            // The position is taken before the add, so it is the new row's index. Later progress
            // and send callbacks update that index only while the list is still longer than it.
            final int index = messages.size();
            // Status 1 marks an image that is still uploading. loadSecretImages skips such messages
            // because they have no stored file name to resolve yet.
            messages.add(new Message(msg, 1));
            chatAdapter.notifyItemInserted(index);
            view.scrollToBottom(true);
            Log.e(TAG, "bitmap w h " + options.outWidth + "," + options.outHeight);
            Log.e(TAG, "bitmap obj is null :" + (imgBitmap == null));
            QiNiuStorageModule.INSTANCE.uploadImageToPrivateStorage(uid, path, new IImageUploadCallback() {
                @Override
                public void onComplete(String fileName, Exception e) {
                    if (e == null) {
                        // The uploaded file name is added to the attributes only on success. After
                        // a failed upload the row keeps status 1, no send happens and a tip says so.
                        msg.getAttrs().put("imgFileName", fileName);
                        updateSentMessage(msg, index);
                    } else {
                        view.showTips(view.getActivity().getString(R.string.tips_upload_error), false);
                    }
                }

                @Override
                public void onProgress(final Integer percentage) {
                    // The progress update is posted with runOnUiThread, so the list and adapter
                    // are only changed on the UI thread.
                    view.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (messages.size() > index) {
                                messages.get(index).setProgress(percentage);
                                chatAdapter.notifyItemChanged(index);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends the message only after the upload succeeded. Once sent, the row takes the sent message with
     * status 0 and progress 0, so the next loadSecretImages will fetch its download URL.
     */
    private void updateSentMessage(final AVIMMessage msg, final int index) {
        conversation.sendMessage(msg, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                // A send error leaves the row at status 1 with its last progress value.
                if (e != null) {
                    Log.e(TAG, "send img msg error : " + e.getMessage());
                    return;
                }
                if (messages.size() > index) {
                    // This is the same message object built in sendImageMessage, whose attributes
                    // now also hold imgFileName.
                    messages.get(index).setLCMsg(msg);
                    messages.get(index).setImgMsgStatus(0);
                    messages.get(index).setProgress(0);
                    chatAdapter.notifyItemChanged(index);
                }
            }
        });
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.finishActivity();
            }
        };
    }

    @Override
    public View.OnClickListener getMoreClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.showReportView();
            }
        };
    }

    @Override
    public View.OnClickListener getReportCancelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.hideReportView();
            }
        };
    }

    @Override
    public View.OnClickListener getReportClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc;
                switch(v.getId()) {
                    case R.id.adsBtn:
                        desc = view.getActivity().getString(R.string.report_ads);
                        break;

                    case R.id.sexBtn:
                        desc = view.getActivity().getString(R.string.report_sex);
                        break;

                    default:
                        desc = view.getActivity().getString(R.string.report_illegal);
                        break;
                }
                String targetUid = view.getActivity().getIntent().getStringExtra("user_id");
                new UserReportRequestBuilder().setUserId(LocalStorage.getUid(view.getContext())).setReportUserId(targetUid)
                        .setDesc(desc).build().execute(UserReport.class, new RequestCallback<UserReport>() {
                    @Override
                    public void onSuccess(UserReport userReport, String s, String s2, boolean b) {
                        if (userReport.getCode() == 0) {
                            view.showTips(view.getActivity().getString(R.string.report_success_tips));
                        }
                    }

                    @Override
                    public void onError(Exception e, String s, boolean b) {

                    }
                });
                // The report view closes as soon as the request is issued, before the server
                // answers; the success tip appears later and only for code 0.
                view.hideReportView();
            }
        };
    }

    @Override
    public List<Message> getMessages() {
        return messages;
    }

    @Override
    public boolean isSelf(String uid) {
        String selfUid = LocalStorage.getUid(view.getContext());
        return selfUid.equals(uid);
    }

    @Override
    public PersonalInfo getPersonalInfo(String uid) {
        if (personalInfoMap.containsKey(uid)) {
            return personalInfoMap.get(uid);
        } else {
            return null;
        }
    }

    @Override
    public View.OnClickListener getAvatarClickListener(final String uid) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.openPersonalPage(uid);
            }
        };
    }

    @Override
    public View.OnClickListener getImageClickListener(final String fileName) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.showProgressDialog(null);
                new QiNiuSecretDownloadRequestBuilder().setUserId(LocalStorage.getUid(view.getContext())).addUrl(fileName).build()
                        .execute(QiNiuDownload.class, new RequestCallback<QiNiuDownload>() {
                            @Override
                            public void onSuccess(QiNiuDownload qiNiuDownload, String s, String s2, boolean b) {
                                view.hideProgressDialog();
                                if (qiNiuDownload.getCode() == 0 && qiNiuDownload.getData().size() > 0) {
                                    String fileUrl = qiNiuDownload.getData().get(0);
                                    view.showImageViewer(new String[]{fileUrl});
                                } else {
                                    view.showTips(view.getActivity().getString(R.string.get_original_img_failure));
                                }
                            }

                            @Override
                            public void onError(Exception e, String s, boolean b) {
                                view.hideProgressDialog();
                                view.showTips(view.getActivity().getString(R.string.get_original_img_failure));
                            }
                        });
            }
        };
    }

    @Override
    public String getImageUrl(String msgId) {
        SecretImg secImg = findSecretImg(msgId);
        return secImg == null ? null : secImg.getUrl();
    }

}
