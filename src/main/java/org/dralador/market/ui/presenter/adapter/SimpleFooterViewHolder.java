/*
 * A footer row that inflates the footer layout and shows the given string as its paging text on
 * each bind.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;

public class SimpleFooterViewHolder extends SimpleRecyclerViewHolder<String>{
    @BindView(R.id.pagingText)
    TextView pagingTextView;

    public SimpleFooterViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_news_footer);
    }

    @Override
    public void bind(String data, int type, int position) {
        // A null string is passed straight to setText.
        pagingTextView.setText(data);
    }
}
