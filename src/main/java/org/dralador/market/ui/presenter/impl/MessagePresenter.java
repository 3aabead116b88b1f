/*
 * Shows one category of messages, chosen by the "message_type" extra, as a paged list. attachView
 * maps that extra to the typeCode sent with every request, sets the title, then loads page 1.
 * MessageListAdapter reads the messages and listeners back through the binder methods.
 * loadMessages replaces the list on page 1 and appends later non-empty pages, tracking currentPage
 * and listEmpty. Item taps open a show detail, user taps open a profile, and system-message taps
 * open the rule or regulation screens.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.MessageData;
import org.dralador.market.ui.model.bean.v2.MessageList;
import org.dralador.market.ui.model.request.MessageListRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IMessagePresenter;
import org.dralador.market.ui.presenter.adapter.MessageListAdapter;
import org.dralador.market.ui.presenter.adapter.MessageSystemHolder;
import org.dralador.market.ui.view.IMessageView;

public class MessagePresenter extends Presenter<IMessageView> implements
        IMessagePresenter<IMessageView>, MessageListAdapter.MessageBinder,
        MessageListAdapter.OnMessageListener, MessageSystemHolder.MessageSystemClickListener {
    /**
     * Shared with the adapter by reference through getMessages, so it is changed in place and
     * never replaced.
     */
    List<MessageData> messages;

    String typeCode;
    MessageListAdapter adapter;
    int currentPage;
    boolean lastPageReached;
    boolean listEmpty;

    public MessagePresenter() {
        messages = new ArrayList<MessageData>();
        currentPage = 1;
        lastPageReached = false;
        listEmpty = false;
    }

    @Override
    public void attachView(IMessageView view) {
        super.attachView(view);

        // Falls back to 0 when the extra is absent.
        int entryType = view.getActivity().getIntent().getIntExtra("message_type", 0);
        switch (entryType) {
            // Entry types 2 and 3 share a title but map to different type codes.
            case 1:
                typeCode = "6";
                view.setMessageTitle(view.getActivity().getString(R.string.system_message));
                break;
            case 2:
                typeCode = "2";
                view.setMessageTitle(view.getActivity().getString(R.string.tag));
                break;
            case 3:
                typeCode = "1";
                view.setMessageTitle(view.getActivity().getString(R.string.tag));
                break;
            case 4:
                typeCode = "4";
                view.setMessageTitle(view.getActivity().getString(R.string.comment));
                break;
            case 5:
                typeCode = "3";
                view.setMessageTitle(view.getActivity().getString(R.string.fans));
                break;
            // Any other value leaves typeCode null and sets no title.
            default:
                break;
        }

        adapter = new MessageListAdapter(this);
        view.setMessageAdapter(adapter);
        view.showLoadingView();
        loadMessages(currentPage);
    }

    private void loadMessages(final int page) {
        // The current user's id and typeCode together select which messages the server returns.
        String userId = LocalStorage.getUid(view.getActivity());
        MessageListRequestBuilder builder = new MessageListRequestBuilder(userId, typeCode, page);
        IRequest request = builder.build();
        request.execute(MessageList.class, new RequestCallback<MessageList>() {
            @Override
            public void onSuccess(MessageList result, String json, String cookie, boolean isLocal) {
                if (result.getCode() == 0) {
                    if (page == 1) {
                        messages.clear();
                    }
                    if (result.getData() == null || result.getData().isEmpty()) {
                        //empty page reached
                        listEmpty = true;
                    } else {
                        listEmpty = false;
                        // currentPage advances only on a non-empty page, so the next
                        // loadMoreMessages() after an empty page requests the same page again.
                        currentPage = page;
                        messages.addAll(result.getData());
                    }
                }
                // The adapter is notified even for a non-zero result code, in which case the list
                // is unchanged.
                adapter.notifyDataSetChanged();
                view.hideLoadingView();
                view.stopRefreshing();
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                view.hideLoadingView();
                view.stopRefreshing();
            }
        });
    }

    @Override
    public boolean isEndPage() {
        return this.listEmpty;
    }

    @Override
    public void loadMoreMessages() {
        if (!lastPageReached) {
            // Example: after pages 1 and 2 have loaded, this requests page 3.
            loadMessages(currentPage + 1);
        }
    }

    @Override
    public void refreshMessages() {
        loadMessages(1);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void reloadMessages() {
        // Same request as refreshMessages, but it shows the full loading view first.
        view.showLoadingView();
        loadMessages(1);
    }

    @Override
    public void onItemClick(MessageData data) {
        // Messages without a show id do nothing when tapped.
        if (!TextUtils.isEmpty(data.getShow_id())) {
            view.openShowDetail(data.getShow_id());
        }
    }

    @Override
    public void onUserClick(MessageData data) {
        // Needs both a user and a user id. An is_v value of 1 is passed on as the second argument.
        if (data.getUser() == null || TextUtils.isEmpty(data.getUser().getUser_id())) {
            return;
        }
        boolean isVUser = data.getUser().getIs_v() == 1;
        view.openShowOffPersonal(data.getUser().getUser_id(), isVUser);
    }

    @Override
    public List<MessageData> getMessages() {
        return this.messages;
    }

    @Override
    public MessageListAdapter.OnMessageListener getListener() {
        return this;
    }

    @Override
    public void openRules() {
        view.openRule();
    }

    @Override
    public MessageSystemHolder.MessageSystemClickListener getSystemListener() {
        return this;
    }

    @Override
    public void onSpecialMessageClick(MessageData data) {
        // Special system messages open the same rule screen as openRules; ordinary ones open the
        // regulation screen instead.
        view.openRule();
    }

    @Override
    public void onMessageClick(MessageData data) {
        view.openRegulation();
    }
}
