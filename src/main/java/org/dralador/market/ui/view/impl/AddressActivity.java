/*
 * Lists the user's addresses with dividers and an empty-state message, and lets the user pick an
 * address or add a new one. The AddressPresenter supplies the adapter through setAddressAdapter
 * and decides the result of a tap or the add button, either opening the edit screen through
 * openAddressEdit or closing this one through finishAddress. A RESULT_OK from the edit screen
 * makes the presenter reload the list, and retry asks it to refresh.
 */
package org.dralador.market.ui.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IAddressPresenter;
import org.dralador.market.ui.presenter.impl.AddressPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IAddressView;
import org.dralador.market.ui.view.impl.widget.BaseRecyclerView;
import org.dralador.market.ui.view.impl.widget.CustomRecyclerView;
import org.dralador.market.ui.view.impl.widget.DividerDecoration;

public class AddressActivity extends BaseActivity implements View.OnClickListener, IAddressView {

    private IAddressPresenter presenter;

    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.addressListView)
    CustomRecyclerView addressListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // emptyView is a container, and its emptyText child receives the no-address message.
        TextView emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
        emptyText.setText(R.string.empty_address);
        addressListView.setLayoutManager(new LinearLayoutManager(this));
        // Divider color and thickness both come from resources, with the thickness read as whole
        // pixels.
        addressListView.addItemDecoration(new DividerDecoration(getActivity().getResources().getColor(R.color.common_divider_color),
                getActivity().getResources().getDimensionPixelSize(R.dimen.common_line_size)));
        addressListView.setOnItemClickListener(new BaseRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // presenter is assigned only at the end of onCreate, so this check keeps a tap
                // from dereferencing it while it is still null.
                if (presenter != null) {
                    presenter.selectAddress(position);
                }
            }
        });
        addressListView.setEmptyView(emptyView);
        initTitleBar();

        // Attached last, so any view method the presenter calls from attachView finds the list,
        // the empty view and the title bar already set up.
        presenter = new AddressPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        // The base retry runs first, then the presenter fetches the list again.
        super.retry();
        presenter.refreshAddressList();
    }

    private void initTitleBar() {
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);
        // The right button shows the address_new text and routes its click to onClick, where the
        // topRightView id maps to presenter.addAddress.
        TextView rightView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_top_right_btn, null, false);
        rightView.setOnClickListener(this);
        rightView.setText(R.string.address_new);

        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setRightView(rightView)
                .setText(getString(R.string.address_title))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_title_bg_color)
                .bind();
    }

    @Override
    public void setAddressAdapter(RecyclerView.Adapter adapter) {
        addressListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftView:
                finish();
                break;
            case R.id.topRightView:
                presenter.addAddress();
                break;
        }
    }

    @Override
    public void openAddressEdit(Intent intent) {
        // setClass keeps any extras the presenter put in the intent and only sets the target to
        // AddressEditActivity.
        intent.setClass(this, AddressEditActivity.class);
        // onActivityResult does not check request code 3, so any RESULT_OK result leads to
        // reloadAddresses.
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the list as it is.
        if (RESULT_OK == resultCode) {
            presenter.reloadAddresses();
        }
    }

    @Override
    public void finishAddress() {
        finish();
    }
}
