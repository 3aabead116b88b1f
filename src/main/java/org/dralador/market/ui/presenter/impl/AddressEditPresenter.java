/*
 * Drives an address form that either adds a new address or edits an existing one. attachView picks
 * the mode from the "address" intent extra: when it is present, the form is filled, the region ids
 * are copied and delete is shown. The province, city and district ids live in fields, change only
 * through applyPickedAddress, and are sent alongside the typed text. saveAddress validates and
 * then adds, skips an unchanged edit, or updates; add, update and delete all report through the
 * one shared callback.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IAddressEditModel;
import org.dralador.market.ui.model.bean.Region;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.AddressData;
import org.dralador.market.ui.model.impl.AddressEditModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IAddressEditPresenter;
import org.dralador.market.ui.view.IAddressEditView;

public class AddressEditPresenter extends Presenter<IAddressEditView> implements
        IAddressEditPresenter<IAddressEditView> {
    private IAddressEditModel addressModel;
    private static final int MODE_EDIT = 0;
    private static final int MODE_ADD = 1;
    /**
     * Starts in add mode and switches to edit only when an address extra is found.
     */
    private int mode = MODE_ADD;
    /**
     * Holds region ids rather than names; the area text on the form is only displayed and checked
     * for emptiness, never sent.
     */
    private String province;
    private String city;
    private String district;
    /**
     * The address being edited, or null in add mode.
     */
    private AddressData address;

    @Override
    public void attachView(IAddressEditView addressEditView) {
        super.attachView(addressEditView);
        addressModel = new AddressEditModel();
        fillAddressFields();
    }

    private void fillAddressFields() {
        address = (AddressData) view.getActivity().getIntent().getSerializableExtra("address");
        if (address != null) {
            mode = MODE_EDIT;
            view.setAddressName(address.getConsignee());
            view.setAddressPhone(address.getMobile());
            view.setAddressDetail(address.getAddress());
            province = address.getProvince();
            city = address.getCity();
            district = address.getDistrict();
            view.setAddressRegion(address.getArea());
            // Only the exact string "1" marks the default address; any other value, null included,
            // leaves the box unchecked.
            if ("1".equals(address.getIs_default())) {
                view.setDefaultAddressChecked(true);
            } else {
                view.setDefaultAddressChecked(false);
            }
            view.setAddressDeleteVisible(true);
        } else {
            view.setAddressDeleteVisible(false);
        }
    }

    @Override
    public void setRegion(String uid, String addressId) {

    }

    @Override
    public void onInputChanged(String consignee, String mobile, String area, String address) {
        // Save is enabled once all four fields are non-empty; lengths and formats are checked only
        // when saving.
        if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(mobile)
                || TextUtils.isEmpty(area) || TextUtils.isEmpty(address)) {
            view.setAddressSaveEnabled(false);
        } else {
            view.setAddressSaveEnabled(true);
        }
    }

    @Override
    public void saveAddress(String consignee, String mobile, String area, String address,
                                       boolean isDefault) {
        // Only the first failing rule is shown. Mobile must be non-null because it is trimmed, and
        // only its length is checked: " 13800000000 " passes as 11 characters.
        if (TextUtils.isEmpty(consignee)) {
            view.showTips(view.getActivity().getString(R.string.tips_consignee_not_null), false);
        } else if (consignee.length() > 25) {
            view.showTips(view.getActivity().getString(R.string.tips_consignee_too_long), false);
        } else if (mobile.trim().length() != 11) {
            view.showTips(view.getActivity().getString(R.string.tips_input_right_mobile_no), false);
        } else if (TextUtils.isEmpty(area)) {
            view.showTips(view.getActivity().getString(R.string.tips_area_not_null), false);
        } else if (TextUtils.isEmpty(address)) {
            view.showTips(view.getActivity().getString(R.string.tips_detail_address_not_null), false);
        } else if (address.length() > 40) {
            view.showTips(view.getActivity().getString(R.string.tips_address_too_long), false);
        } else {
            if (mode == MODE_ADD) {
                saveNewAddress(consignee, mobile, address, isDefault);
            } else {
                // Compared with isDefault below, so toggling only the default flag still counts as
                // a change.
                boolean original = false;
                if (this.address != null) {
                    original = "1".equals(this.address.getIs_default());
                    // Nothing changed: skip the update request
                    if (this.address.getConsignee().equals(consignee) && this.address.getMobile().equals(mobile)
                            && this.address.getAddress().equals(address) && this.address.getProvince().equals(province)
                            && this.address.getCity().equals(city) && this.address.getDistrict().equals(district)
                            && original == isDefault) {
                        // false tells the view nothing was saved; the shared callback passes true
                        // after a successful request.
                        view.finishEdit(false);
                        return;
                    }
                }
                updateAddress(consignee, mobile, address, isDefault);
            }
        }
    }

    private void saveNewAddress(String consignee, String mobile, String address, boolean isDefault) {
        view.showProgressDialog(null);
        String uid = LocalStorage.getUid(view.getContext());
        // Province, city and district come from the fields set by fillAddressFields or
        // applyPickedAddress, not from the area text.
        addressModel.addAddress(view.getContext(), uid, consignee, mobile, province, city, district,
                address, isDefault, callback);
    }

    /**
     * Shared by add, update and delete. A zero code finishes the screen and any other code shows
     * the server's info text; the dialog is hidden either way.
     */
    DataCallback<BaseBean> callback = new DataCallback<BaseBean>() {
        @Override
        public void onSuccess(BaseBean result, int page, String cookie) {
            if (result.getCode() == 0) {
                view.finishEdit(true);
            } else {
                view.showTips(result.getInfo(), false);
            }
            view.hideProgressDialog();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            view.hideProgressDialog();
            view.showTips(errorMsg, false);
        }
    };

    private void updateAddress(String consignee, String mobile, String address, boolean isDefault) {
        view.showProgressDialog(null);
        String uid = LocalStorage.getUid(view.getContext());
        // The address id is taken from the address loaded in edit mode, which is always non-null
        // on this path because edit mode is only set when the address exists.
        addressModel.updateAddress(view.getContext(), uid, this.address.getAddress_id(), consignee, mobile,
                province, city, district, address, isDefault, callback);
    }

    @Override
    public void pickRegion() {
        view.openRegionSelector();
    }

    @Override
    public void applyPickedAddress(Intent data) {
        // Reads the three Regions returned by the selector. When a city has no districts, the
        // district has an empty name and no id set, so the label ends with a trailing space.
        Region region1 = (Region) data.getSerializableExtra("province");
        Region region2 = (Region) data.getSerializableExtra("city");
        Region region3 = (Region) data.getSerializableExtra("district");
        view.setAddressRegion(region1.getRegion_name() + " " + region2.getRegion_name() + " " + region3.getRegion_name
                ());
        province = region1.getRegion_id();
        city = region2.getRegion_id();
        district = region3.getRegion_id();
    }

    @Override
    public void deleteAddress() {
        // The delete request runs only from the dialog's confirm click.
        DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_del_address_title,
                R.string.dialog_del_address_msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Uses the address loaded in edit mode; the delete entry is made visible
                        // only in that mode.
                        deleteAddress(address.getAddress_id());
                    }
                });
    }

    private void deleteAddress(String address_id) {
        view.showProgressDialog(null);
        String uid = LocalStorage.getUid(view.getActivity());
        addressModel.deleteAddress(view.getContext(), uid, address_id, callback);
    }
}
