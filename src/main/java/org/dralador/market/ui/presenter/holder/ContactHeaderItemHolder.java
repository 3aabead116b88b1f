/*
 * Shows a section header in the contact list by writing the bound string straight into its one
 * text view, which the matching view binder fills.
 */
package org.dralador.market.ui.presenter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;

public class ContactHeaderItemHolder extends SimpleRecyclerViewHolder<String> {
    @BindView(R.id.headerText) TextView headerText;
    public ContactHeaderItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_contact_header);
    }

    @Override
    public void bind(String data, int type, int position) {
        headerText.setText(data);
    }
}
