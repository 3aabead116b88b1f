/*
 * Paging footer row that shows either a no-more-pages message or a loading-next-page message,
 * chosen by the Boolean it is bound with.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;

/**
 * 列表页脚holder
 */
public class FooterViewHolder extends SimpleRecyclerViewHolder<Boolean> {

    @BindView(R.id.pagingText) TextView pagingText;

    public FooterViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_news_footer);
    }

    @Override
    public void bind(Boolean isEndPage, int viewType, int subPosition) {
        // True means the last page is shown; a null value cannot be unboxed and throws.
        if (isEndPage) {
            pagingText.setText(R.string.no_more_page);
        } else {
            pagingText.setText(R.string.loading_next_page);
        }
    }
}
