/*
 * Fills an existing address view with a consignee name, phone and address text, which are
 * collected through chained setters and written out in one bind call. Nothing touches the view
 * until bind runs, so the setters can be called in any order beforehand. Fields left unset reach
 * setText as null.
 */
package org.dralador.market.ui.utils;

import android.view.View;
import android.widget.TextView;

import org.dralador.market.R;

public class ShippingAddressVIewSetter {

    private View view;

    private String name;
    private String tel;
    private String info;
    private View.OnClickListener clickListener;

    private ShippingAddressVIewSetter(View view) {
        this.view = view;
    }

    public static ShippingAddressVIewSetter forView(View view) {
        return new ShippingAddressVIewSetter(view);
    }

    public ShippingAddressVIewSetter setName(String name) {
        this.name = name;
        return this;
    }

    public ShippingAddressVIewSetter setTel(String tel) {
        this.tel = tel;
        return this;
    }

    public ShippingAddressVIewSetter setInfo(String info) {
        this.info = info;
        return this;
    }

    public ShippingAddressVIewSetter setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void bind() {
        TextView nameView = (TextView) view.findViewById(R.id.consigneeName);
        nameView.setText(name);

        TextView telView = (TextView) view.findViewById(R.id.consigneeTel);
        telView.setText(tel);

        TextView infoView = (TextView) view.findViewById(R.id.addressInfo);
        infoView.setText(info);

        // The listener goes on the inner content child, not on the root, and only when one was
        // supplied, so a listener already on that child stays in place when none is set.
        if (clickListener != null) {
            View contentView = view.findViewById(R.id.content);
            contentView.setOnClickListener(clickListener);
        }
    }
}
