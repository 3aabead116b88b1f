/*
 * Lists the user's addresses for one of two uses, chosen by whether the launching intent carries
 * "address_id". In picking mode a tapped row is returned to the caller; otherwise it opens the
 * editor. attachView builds the adapter around the presenter's addresses list and then loads it,
 * so later loads replace that list's contents in place and notify the adapter. Reload and refresh
 * share loadAddressList and differ only in which progress indicator they show first.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IAddressModel;
import org.dralador.market.ui.model.bean.v2.AddressData;
import org.dralador.market.ui.model.impl.AddressModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IAddressPresenter;
import org.dralador.market.ui.presenter.adapter.AddressAdapter;
import org.dralador.market.ui.view.IAddressView;

public class AddressPresenter extends Presenter<IAddressView> implements IAddressPresenter<IAddressView>, AddressAdapter.OnAddressListener {
    private IAddressModel addressModel;

    @Override
    public void attachView(IAddressView addressView) {
        super.attachView(addressView);
        if (view.getActivity().getIntent().hasExtra("address_id")) {
            // In picking mode the current id from the intent is handed to the adapter as well.
            addressAdapter = new AddressAdapter(addresses, view.getActivity().getIntent().getStringExtra("address_id"));
        } else {
            addressAdapter = new AddressAdapter(addresses);
        }
        addressModel = new AddressModel();
        addressAdapter.setListener(this);
        view.setAddressAdapter(addressAdapter);
        view.showLoadingView();
        loadAddressList();
    }

    private void loadAddressList() {
        String uid = LocalStorage.getUid(view.getActivity());
        // Without a stored uid no request is made.
        if (!TextUtils.isEmpty(uid)) {
            addressModel.loadAddressList(view.getContext(), uid, new DataCallback<List<AddressData>>() {
                @Override
                public void onSuccess(List<AddressData> result, int page, String cookie) {
                    // A null result leaves the current list in place, but the indicators are still
                    // hidden.
                    if (result != null) {
                        // Cleared and refilled rather than replaced, because the adapter holds
                        // this same list object.
                        addresses.clear();
                        addresses.addAll(result);
                        addressAdapter.notifyDataSetChanged();
                    }
                    // Both indicators are hidden because the caller may have shown either one.
                    // reloadAddresses shows the dialog, and attach and refresh show the loading view.
                    view.hideProgressDialog();
                    view.hideLoadingView();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    view.hideProgressDialog();
                    view.hideLoadingView();
                }
            });
        }
    }

    @Override
    public void addAddress() {
        // An intent with no "address" extra opens the editor in add mode.
        view.openAddressEdit(new Intent());
    }

    private AddressAdapter addressAdapter;
    /**
     * Built when the presenter is created, so it already exists when attachView passes it to the
     * adapter.
     */
    private List<AddressData> addresses = new ArrayList<>();

    @Override
    public void onAddressSelected(AddressData address) {
        Intent intent = new Intent();
        // Passing the address opens the editor in edit mode with its fields filled.
        intent.putExtra("address", address);
        view.openAddressEdit(intent);
    }

    public void returnSelectedAddress(AddressData addressData) {
        // The launching intent is reused as the result, with address_id overwritten by the chosen
        // one.
        Intent data = view.getActivity().getIntent();
        data.putExtra("address_id", addressData.getAddress_id());
        view.getActivity().setResult(Activity.RESULT_OK, data);
        view.finishAddress();
    }

    @Override
    public void selectAddress(int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < addresses.size()) {
            // Opened for picking an address: hand the choice back to the caller
            if (view.getActivity().getIntent().hasExtra("address_id")) {
                returnSelectedAddress(addresses.get(position));
            } else {
                onAddressSelected(addresses.get(position));
            }
        }
    }

    @Override
    public void reloadAddresses() {
        view.showProgressDialog(null);
        loadAddressList();
    }

    @Override
    public void refreshAddressList() {
        view.showLoadingView();
        loadAddressList();
    }
}
