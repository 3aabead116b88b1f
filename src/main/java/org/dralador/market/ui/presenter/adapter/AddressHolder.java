/*
 * Binds one address row: name, phone, and an address line built with SpannableBuilder. When the
 * address is flagged as default, that line starts with a red default label. Selection rows (view
 * type 1) also check the box whose address id equals the id given at construction, and stretch the
 * edit view to the row's height. A tap on the edit view hands the bound address to the listener
 * captured at construction.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.AddressData;
import org.dralador.market.ui.utils.SpannableBuilder;

public class AddressHolder extends BaseRecyclerViewHolder<AddressData> {
    private static final String DEFAULT_FLAG = "1";
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private View editView;
    private CheckBox selectCheckBox;
    private String selectedId;
    private AddressAdapter.OnAddressListener listener;

    public AddressHolder(ViewGroup parent, @LayoutRes int resId, final int viewType, String selectedAddressId, AddressAdapter.OnAddressListener listener) {
        super(parent, resId);
        this.listener = listener;
        selectedId = selectedAddressId;
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nameView = (TextView) findView(R.id.nameText);
        phoneView = (TextView) findView(R.id.phoneText);
        addressView = (TextView) findView(R.id.addressText);
        editView = findView(R.id.editView);
        // Only view type 1 looks up the checkbox; in other rows it stays null, and bind touches it
        // only under the same test.
        if (viewType == 1)
            selectCheckBox = (CheckBox) itemView.findViewById(R.id.selectCheck);

    }

    @Override
    public void bind(final AddressData address, final int viewType, final int position) {
        nameView.setText(address.getConsignee());
        phoneView.setText(address.getMobile());
        SpannableBuilder ssb = SpannableBuilder.of(getContext());
        // is_default is compared with "1", so any other value, null included, leaves the label
        // out.
        if (DEFAULT_FLAG.equals(address.getIs_default())) {
            ssb.append(R.color.common_red, getContext().getString(R.string.address_default_status));
        }
        // Area and street address are joined with no separator between them.
        ssb.append(R.color.address_text_color, address.getArea() + address.getAddress());
        addressView.setText(ssb.build());
        if (viewType == 1) {
            if (address.getAddress_id().equals(selectedId)) {
                selectCheckBox.setChecked(true);
            } else {
                selectCheckBox.setChecked(false);
            }
            // Posted so it runs after layout, when itemView.getHeight() is the measured row height
            // rather than a possibly zero value. These params take effect only if the edit view's
            // parent is a RelativeLayout.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemView.getHeight());
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    editView.setLayoutParams(lp);
                }
            });
        }
        // A new click listener is set on every bind so a recycled row reports the address it now
        // shows.
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyListener(address);
            }
        });

    }

    private void notifyListener(AddressData address) {
        if (listener != null) {
            listener.onAddressSelected(address);
        }
    }
}
