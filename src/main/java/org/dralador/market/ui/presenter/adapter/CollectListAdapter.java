/*
 * Supplies rows for a list view of collected goods, each showing a name, a price, a click-count
 * line and a thumbnail. The adapter keeps the caller's list by reference, so changes to that list
 * show up on the next redraw. getView inflates a row only when no recycled one is given and
 * otherwise reuses the holder stored in its tag, then binds the goods at that position.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.GoodsListItem;

public class CollectListAdapter extends BaseAdapter {
    /**
     * The caller's list, kept without copying; it must not be null because getCount reads its
     * size.
     */
    private List<GoodsListItem> goodsItems;

    public CollectListAdapter(List<GoodsListItem> list) {
        goodsItems = list;
    }

    @Override
    public int getCount() {
        return goodsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getGoodsItem(position);
    }

    public GoodsListItem getGoodsItem(int position) {
        return goodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GoodsHolder goodsHolder;
        // New rows get the goods-list item height and a holder in their tag; recycled rows are
        // assumed to carry that holder.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.view_goods_list, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getContext().getResources().getDimensionPixelSize(R.dimen.goods_list_item_height)));
            view.setClickable(false);

            goodsHolder = new GoodsHolder(view);
            view.setTag(goodsHolder);
        } else {
            goodsHolder = (GoodsHolder) view.getTag();
        }
        GoodsListItem goods = goodsItems.get(position);

        goodsHolder.goodsTitleText.setText(goods.getGoods_name());
        // The raw shop_price string is shown after a currency sign with no number formatting.
        goodsHolder.goodsPriceText.setText("￥" + goods.getShop_price());
        // The tag view is hidden on every bind, so no row in this list ever shows one, recycled or
        // not.
        goodsHolder.tagText.setVisibility(View.GONE);
        // The string resource is used as a format pattern that receives the click count.
        String desc = String.format(parent.getContext().getString(R.string.goods_list_click_count), goods.getClick_count());
        goodsHolder.goodsDescText.setText(desc);

        // The relative thumbnail url is made absolute and requested at 400 by 400, with the small
        // default image in place until it loads.
        NetworkImageManager.getInstance().displayImage(UrlUtils.toAbsoluteUrl(goods.getGoods_thumb()), goodsHolder.goodsIconImage, R.drawable.default_img_small, 400, 400);

        return view;
    }

    /**
     * Caches the five child views found by id once per inflated row.
     */
    private final class GoodsHolder {
        private ImageView goodsIconImage;
        private TextView goodsTitleText;
        private TextView goodsPriceText;
        private TextView goodsDescText;
        private TextView tagText;

        public GoodsHolder(View itemView) {

            goodsIconImage = (ImageView) itemView.findViewById(R.id.goodsIcon);
            goodsTitleText = (TextView) itemView.findViewById(R.id.goodsTitle);
            goodsPriceText = (TextView) itemView.findViewById(R.id.goodsPrice);
            goodsDescText = (TextView) itemView.findViewById(R.id.goodsDesc);
            tagText = (TextView) itemView.findViewById(R.id.tagText);
        }
    }
}
