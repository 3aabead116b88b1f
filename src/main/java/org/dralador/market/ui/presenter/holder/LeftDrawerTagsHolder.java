/*
 * Shows one tag from ShowOffTagData as a text row in the left drawer, with clicks going to a
 * listener supplied by the LeftDrawerBinder.
 */
package org.dralador.market.ui.presenter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import org.dralador.market.ui.presenter.adapter.LeftDrawerAdapter;

public class LeftDrawerTagsHolder extends SimpleRecyclerViewHolder<ShowOffTagData> {
    private LeftDrawerAdapter.LeftDrawerBinder binder;

    public LeftDrawerTagsHolder(ViewGroup parent, LeftDrawerAdapter.LeftDrawerBinder binder) {
        super(parent, R.layout.item_left_drawer_tag);
        this.binder = binder;
    }

    @Override
    public void bind(ShowOffTagData data, int type, final int position) {
        // The cast holds only if the layout's root is a TextView; the listener is fetched per
        // position, so a recycled row gets the one for its new position.
        TextView textView = (TextView) itemView;
        textView.setText(data.getTag_name());
        textView.setOnClickListener(binder.getItemClickListener(position));
    }
}
