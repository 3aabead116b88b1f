/*
 * Supplies a row that is always exactly one screen tall, built from item_news_cube_mask; the
 * height is fixed once in the constructor and bind changes nothing.
 */
package org.dralador.market.ui.presenter.holder;

import android.util.Log;
import android.view.ViewGroup;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;

public class NewsCubeContentMaskHolder extends SimpleRecyclerViewHolder<String> {
    private static final String TAG = "NewsCubeMaskHolder";

    public NewsCubeContentMaskHolder(ViewGroup parent) {
        super(parent, R.layout.item_news_cube_mask);
        Log.e(TAG, "NewsCubeContentMaskHolder");

        int screenHeight = DisplayUtil.getScreenHeight(getItemContext());
        // Only the height on the existing params is changed, and setLayoutParams is called so the
        // new height is applied.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = screenHeight;
        itemView.setLayoutParams(lp);
    }

    @Override
    public void bind(String data, int type, int position) {


    }
}
