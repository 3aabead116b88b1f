/*
 * Row holder for a section title in a search list: the base class is given the title layout, and
 * bind writes the string into titleText, which SearchTitleItemHolder$$ViewBinder fills.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;

class SearchTitleItemHolder extends SimpleRecyclerViewHolder<String> {
    @BindView(R.id.titleText)
    TextView titleText;

    public SearchTitleItemHolder(ViewGroup parent) {
        super(parent, R.layout.view_show_off_search_list_title);
    }

    @Override
    public void bind(String s, int viewType, int position) {
        titleText.setText(s);
    }
}
