/*
 * Shows the region picker as a vertical list and passes the user's actions to an address selector
 * presenter. The presenter supplies the list adapter and shows or hides the back button. It ends
 * the screen through finishWithResult, which is how a picked region reaches the address edit
 * screen.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IAddressSelectorPresenter;
import org.dralador.market.ui.presenter.impl.AddressSelectorPresenter;
import org.dralador.market.ui.view.IAddressSelectorView;
import org.dralador.market.ui.view.impl.widget.DividerDecoration;

public class AddressSelectorActivity extends BaseActivity implements View.OnClickListener, IAddressSelectorView {
    private IAddressSelectorPresenter presenter;

    @BindView(R.id.addressListView)
    RecyclerView addressListView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.emptyView)
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_selector);
        // The divider color and line thickness come from shared resources, and the thickness is
        // already converted to pixels.
        addressListView.setLayoutManager(new LinearLayoutManager(this));
        addressListView.addItemDecoration(new DividerDecoration(
                getResources().getColor(R.color.common_divider_color),
                getActivity().getResources().getDimensionPixelSize(R.dimen.common_line_size)));
        backBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        presenter = new AddressSelectorPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the empty view is treated the same as the close button: both ask the
            // presenter to cancel.
            case R.id.emptyView:
            case R.id.closeBtn:
                presenter.cancelSelection();
                break;
            case R.id.backBtn:
                presenter.backToParentLevel();
                break;
        }
    }

    @Override
    public void finishWithResult(Intent intent) {
        // A null intent leaves the result at the default RESULT_CANCELED, so the launching screen
        // sees a cancel and skips the presenter. A non-null intent is returned with RESULT_OK.
        if (null != intent) {
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void setSelectorAdapter(RecyclerView.Adapter adapter) {
        addressListView.setAdapter(adapter);
    }

    @Override
    public void setSelectorBackVisible(boolean visible) {
        if (visible) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
    }
}
