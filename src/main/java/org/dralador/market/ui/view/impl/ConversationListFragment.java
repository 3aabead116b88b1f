/*
 * Shows the signed-in user's conversation list inside a tab host, with a title bar and a
 * login/register overlay for signed-out users. initContentView creates the presenter first and
 * then builds the list, title bar, buttons and push hookup from the adapter, listeners and
 * callback the presenter hands out. Each onResume checks the stored login state. When signed in,
 * it hides the overlay, registers the push listener and loads conversations and counts, and
 * onPause unregisters that listener again. The presenter drives navigation back through the open*
 * methods, and a successful login result reloads the list.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.support.push.IMessageCallback;
import org.dralador.market.support.push.UmengPush;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.FixedTabHostFragment;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IConversationListPresenter;
import org.dralador.market.ui.presenter.impl.ConversationListPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IConversationListView;
import org.dralador.market.ui.view.impl.widget.RecyclerViewDivider;

public class ConversationListFragment extends FixedTabHostFragment implements IConversationListView {

    private static final String TAG = "ConvListFragment";

    @BindView(R.id.convList)
    RecyclerView convList;

    @BindView(R.id.title)
    ViewGroup  titleView;
    @BindView(R.id.loginBtn)
    Button     loginBtn;
    @BindView(R.id.registerBtn)
    Button     registerBtn;
    @BindView(R.id.loginEntryView)
    View       loginEntryView;

    /**
     * Created in initContentView and used by every later setup step and lifecycle callback.
     */
    private IConversationListPresenter presenter;
    /**
     * Kept so onDestroy can remove the same callback instance that initPush added to the push
     * singleton.
     */
    private IMessageCallback messageCallback;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation_list, container, false);
    }

    @Override
    public void initContentView(View v, Bundle savedInstanceState) {
        // The presenter must exist before the setup calls below, since each of them takes its
        // adapter, click listeners or message callback from it.
        presenter = new ConversationListPresenter();
        presenter.attachView(this);
        setupConversationList();
        setupTitleBar();
        setupLoginButtons();
        initPush();
        Log.e(TAG, "fixedOnViewCreated");
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "on hidden change:" + hidden);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "on attach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "on detach");
    }

    private void setupTitleBar() {
        // Inflated with no parent and attachToRoot false, so the view comes back unattached and is
        // handed to the title builder as its right view.
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.view_contact, null, false);
        rightView.setOnClickListener(presenter.getContactClickListener());
        TitleViewSetter.of(titleView)
                .setBackgroundResId(R.color.goods_title_bg_color)
                .setTextColor(R.color.goods_list_title_text_color)
                .setText(getResources().getString(R.string.message))
                .setRightView(rightView)
                .bind();
    }

    private void setupLoginButtons() {
        loginBtn.setOnClickListener(presenter.getLoginClickListener());
        registerBtn.setOnClickListener(presenter.getRegisterClickListener());
        loginEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consumes clicks so they do not reach the views beneath the login entry
            }
        });
    }

    private void initPush() {
        messageCallback = presenter.getMessageCallback();
        UmengPush.getInstance(getActivity()).addMessageCallback(messageCallback);
    }

    private void setupConversationList() {
        convList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        convList.setAdapter(presenter.getConversationAdapter());
        // The divider height is 1 dp converted to pixels for the current screen density, drawn in
        // the list background color.
        RecyclerViewDivider itemDecoration =new RecyclerViewDivider(
                this.getContext(),
                0,
                DensityUtil.dip2px(getActivity(), 1.0f),
                getResources().getColor(R.color.conversation_list_bg));
        convList.addItemDecoration(itemDecoration);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "conv list resume");
        // Login state is re-read on every resume, so returning from login or logout flips the
        // overlay without rebuilding the fragment.
        if (LocalStorage.isLogin(getContext())) {
            loginEntryView.setVisibility(View.GONE);
            // Paired with the unregister call in onPause, so the listener is held only while the
            // fragment is resumed and signed in.
            presenter.registerPushListener();
            presenter.loadConversations();
            presenter.refreshPushCounts();
        } else {
            loginEntryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unregisterPushListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The push callback is added once, when the view is first set up, so it goes with the
        // fragment.
        UmengPush.getInstance(getActivity()).removeMessageCallback(messageCallback);
    }

    @Override
    public void openChat(String userId) {
        // The target user id travels in the "user_id" extra.
        Intent intent = new Intent(getActivity(), ChatActivity.class).putExtra("user_id", userId);
        startActivity(intent);
    }

    @Override
    public void openContacts() {
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        startActivity(intent);
    }

    @Override
    public void openMessages(int messageType) {
        Intent intent = new Intent(getActivity(), MessageActivity.class)
                .putExtra("message_type", messageType);
        startActivity(intent);
    }

    /**
     * Request code 0 is the value onActivityResult matches in order to reload the list after
     * login.
     */
    @Override
    public void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "on result ");
        switch (requestCode) {
            case 0:
                // Only a RESULT_OK login reloads. A cancelled login leaves the list as it was, and
                // onResume still re-evaluates the overlay afterwards.
                if (resultCode == Activity.RESULT_OK) {
                    presenter.loadConversations();
                }
                break;
            default:
        }
    }



    @Override
    public void openRegVerify() {
        Intent intent = new Intent(getActivity(), RegVerifyActivity.class);
        startActivity(intent);
    }

    /**
     * This refresh re-reads the push counts only; the conversation list itself is reloaded through
     * loadConversations.
     */
    @Override
    public void refreshConversations() {
        presenter.refreshPushCounts();
    }
}
