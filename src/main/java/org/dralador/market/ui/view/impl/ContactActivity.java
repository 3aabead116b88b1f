/*
 * Contact picker screen that lists contacts with sticky headers, a search box and a fast scroller,
 * and opens a chat with the contact picked. onCreate creates and attaches the presenter first,
 * because the title, search and list setup each take a listener, text watcher or adapter from it.
 * Contacts are reloaded on every onResume and on retry. The presenter uses getKeyword to read the
 * search text and calls finishPage, openChat and setEmptyText back through IContactView.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IContactPresenter;
import org.dralador.market.ui.presenter.impl.ContactPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IContactView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.RecyclerViewDivider;
import org.dralador.market.ui.view.impl.widget.fastscroller.RecyclerViewFastScroller;

/**
 * 选择联系人Activity
 */
public class ContactActivity extends BaseActivity implements IContactView
{
    @BindView(R.id.title)
    ViewGroup titleView;

    @BindView(R.id.searchInput)
    EditText searchInput;

    @BindView(R.id.contactList)
    CustomRecyclerView contactList;

    @BindView(R.id.fastScroller)
    RecyclerViewFastScroller fastScroller;

    @BindView(R.id.emptyView)
    View emptyView;

    @BindView(R.id.emptyText)
    TextView emptyText;

    private IContactPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        //presenter
        presenter = new ContactPresenter();
        presenter.attachView(this);

        //标题
        setupTitle();

        //搜索
        setupSearch();

        //联系人列表
        setupContactList();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is reloaded
        // each time the screen returns.
        presenter.loadContacts();
    }

    /**
     * 标题
     */
    private void setupTitle()
    {
        View backView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        // The back button's click handling is supplied by the presenter; it can end the screen
        // through finishPage.
        backView.setOnClickListener(presenter.getBackClickListener());

        TitleViewSetter.of(titleView)
                .setBackgroundResId(R.color.goods_title_bg_color)
                .setTextColor(R.color.goods_list_title_text_color)
                .setText(getString(R.string.choose_contact))
                .setLeftView(backView)
                .bind();
    }

    /**
     * 搜索
     */
    private void setupSearch()
    {
        // Typing in the search box goes to the presenter's watcher, which can read the current
        // text back through getKeyword.
        searchInput.addTextChangedListener(presenter.getSearchTextWatcher());
    }

    /**
     * 联系人列表
     */
    private void setupContactList()
    {
        contactList.setLayoutManager(new LinearLayoutManager(this));
        // The sticky header decoration is built from the adapter the presenter returns and is
        // added before the divider.
        contactList.addItemDecoration(new StickyRecyclerHeadersDecoration(presenter.getContactAdapter()));
        // A 1 dp divider is converted to pixels for this screen's density and drawn in the
        // conversation list background color.
        RecyclerViewDivider divider = new RecyclerViewDivider(getContext(), 0, DensityUtil.dip2px(getActivity(), 1.0F), getResources().getColor(R.color.conversation_list_bg));
        contactList.addItemDecoration(divider);
        contactList.setAdapter(presenter.getContactAdapter());
        contactList.setEmptyView(emptyView);
        // Default empty message; the presenter can replace it later through setEmptyText.
        emptyText.setText(R.string.contact_not_found);

        //fastScroller
        fastScroller.setRecyclerView(contactList);
    }

    @Override
    public void finishPage()
    {
        finish();
    }

    @Override
    protected void retry()
    {
        // After the base retry runs, contacts are loaded again the same way as in onResume.
        super.retry();
        presenter.loadContacts();
    }

    @Override
    public void openChat(String targetUid)
    {
        // The chosen contact's id goes to ChatActivity under the "user_id" extra.
        Intent intent = new Intent(this, ChatActivity.class)
                .putExtra("user_id", targetUid);
        startActivity(intent);
    }

    @Override
    public CharSequence getKeyword()
    {
        // Returns the search box text as it is, without trimming, so an empty box gives an empty
        // string.
        return searchInput.getText().toString();
    }

    @Override
    public void setEmptyText(String text)
    {
        emptyText.setText(text);
    }
}
