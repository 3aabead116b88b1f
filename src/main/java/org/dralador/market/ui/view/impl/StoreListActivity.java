/*
 * Lists stores for a keyword search as the view half of StoreListPresenter. onCreate prepares the
 * empty placeholder and attaches the presenter. It then wires the search box, back button and list
 * to presenter listeners and the presenter's adapter, and asks for stores. A new intent delivered
 * to the running activity triggers another load. getKeyword and setKeyword expose the search box
 * text, and the open methods start the other screens.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IStoreListPresenter;
import org.dralador.market.ui.presenter.impl.StoreListPresenter;
import org.dralador.market.ui.view.IStoreListView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.SpaceDecoration2;

public class StoreListActivity extends BaseActivity implements IStoreListView {

    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.backBtn)
    View backBtn;
    @BindView(R.id.searchEditText)
    EditText keyWordEditText;
    @BindView(R.id.storeListView)
    CustomRecyclerView storeListView;

    private IStoreListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.empty_store_list);
        storeListView.setEmptyView(emptyView);
        // Created before the init methods because they take listeners and the adapter from it.
        presenter = new StoreListPresenter();
        presenter.attachView(this);
        initSearchViews();
        initStoreList();
        presenter.loadStores();
    }

    private void initSearchViews() {
        // Not focusable, so a tap does not start editing here and only fires the presenter's
        // search box listener.
        keyWordEditText.setFocusable(false);
        keyWordEditText.setOnClickListener(presenter.getSearchBoxClickListener());
        backBtn.setOnClickListener(presenter.getCloseClickListener());
    }

    private void initStoreList() {
        storeListView.setLayoutManager(new LinearLayoutManager(this));
        storeListView.addOnScrollListener(presenter.getScrollListener());
        // The 10 dp item spacing is converted to pixels for the current screen density.
        storeListView.addItemDecoration(new SpaceDecoration2(DensityUtil.dip2px(this, 10.0F)));
        storeListView.setAdapter(presenter.getStoreAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads when an intent reaches the already running activity. The new intent is not
        // passed to setIntent here, so getIntent still returns the first one.
        presenter.loadStores();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void openStoreHome(String storeId) {
        Intent intent = new Intent(this, StoreHomeActivity.class);
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    @Override
    public void setKeyword(String keyword) {
        keyWordEditText.setText(keyword);
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(this, GoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void openLogin() {
        // Uses request code 0, the same code the other store screens use for login.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
    }

    @Override
    public void openSearchTag() {
        startActivity(new Intent(this, SearchTagActivity.class));
    }

    @Override
    public String getKeyword() {
        // Returns the search box's current text, which is an empty string rather than null when
        // the box is empty.
        return keyWordEditText.getText().toString();
    }
}
