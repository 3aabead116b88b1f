/*
 * Footer row for the news cube list that shows an end-of-list or a loading-next-page message in
 * white text, with a background colour taken from the bound data when it has one.
 */
package org.dralador.market.ui.presenter.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.utils.NewsCubeFooterBeen;

public class NewsCubeFooterViewHolder extends SimpleRecyclerViewHolder<NewsCubeFooterBeen> {

    @BindView(R.id.pagingText) TextView pagingText;


    public NewsCubeFooterViewHolder(ViewGroup parent) {

        super(parent, R.layout.view_news_footer);
    }

    @Override
    public void bind(NewsCubeFooterBeen data, int viewType, int position) {

        if (data.getEndPage()) {
            pagingText.setText(R.string.no_more_page);
        }else {
            pagingText.setText(R.string.loading_next_page);
        }

        pagingText.setTextColor(Color.parseColor("#FFFFFF"));
        // An empty colour leaves the reused view's earlier background in place. A non-empty one is
        // passed to Color.parseColor, which throws on a string it cannot parse.
        if (!TextUtils.isEmpty(data.getColor())) {
            itemView.setBackgroundColor(Color.parseColor(data.getColor()));
        }

    }


}
