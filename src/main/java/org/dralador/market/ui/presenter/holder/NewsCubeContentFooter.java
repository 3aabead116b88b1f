/*
 * Inflates item_news_cube_content as a footer row; bind sets nothing, so the row always shows the
 * layout as inflated and ignores its data.
 */
package org.dralador.market.ui.presenter.holder;

import android.view.ViewGroup;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;

public class NewsCubeContentFooter extends SimpleRecyclerViewHolder<String> {
    public NewsCubeContentFooter(ViewGroup parent) {
        super(parent, R.layout.item_news_cube_content);
    }

    @Override
    public void bind(String data, int type, int position) {

    }
}
