/*
 * Header row inflated from item_news_cube_reading_guide, with its readingGuide field annotated for
 * view binding; bind sets nothing, so the text is whatever the layout holds.
 */
package org.dralador.market.ui.presenter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;

public class NewsCubeReadingGuideHeader extends SimpleRecyclerViewHolder<String> {

    @BindView(R.id.readingGuide)
    TextView readingGuide;

    public NewsCubeReadingGuideHeader(ViewGroup parent) {
        super(parent, R.layout.item_news_cube_reading_guide);
    }

    @Override
    public void bind(String data, int type, int position) {

    }
}
