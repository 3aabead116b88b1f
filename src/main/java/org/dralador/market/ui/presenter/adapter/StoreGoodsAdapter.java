/*
 * Lists a store's goods in a RecyclerView, reading rows and count from the presenter's list each
 * time rather than keeping a copy. Each row shows a thumbnail, name and price, with tag and
 * description hidden. A click listener for each position is taken from the presenter. Rows use a
 * private holder that looks up its child views once when created.
 */
package org.dralador.market.ui.presenter.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.Goods;
import org.dralador.market.ui.presenter.IStoreGoodsListPresenter;

public class StoreGoodsAdapter extends RecyclerView.Adapter {
    private IStoreGoodsListPresenter presenter;

    public StoreGoodsAdapter(IStoreGoodsListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout attributes on the root are not applied. Each
        // row also gets its own background drawable instance from the selector.
        View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_goods_list, null, false);
        Drawable bgDrawable = parent.getContext().getResources().getDrawable(R.drawable.selector_store_item);
        vg.setBackgroundDrawable(bgDrawable);
        return new GoodsItemHolder(vg);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsItemHolder goodsItemHolder = (GoodsItemHolder) holder;
        // Elements of the presenter's list are cast to Goods, so a list holding any other type
        // fails here.
        Goods goods = (Goods) presenter.getGoodsList().get(position);
        // The thumbnail path is made absolute before loading, so relative paths from the data also
        // work.
        NetworkImageManager.getInstance().displayImage(UrlUtils.toAbsoluteUrl(goods.getGoods_thumb()), (ImageView) goodsItemHolder.iconView);
        // INVISIBLE hides the tag and description but keeps their space, so every row keeps the
        // same layout.
        goodsItemHolder.tagText.setVisibility(View.INVISIBLE);
        goodsItemHolder.titleText.setText(goods.getGoods_name());
        goodsItemHolder.priceText.setText(goods.getShop_price());
        //描述
        goodsItemHolder.descText.setVisibility(View.INVISIBLE);


        // Replaced on every bind, so a recycled row clicks through to the position it now shows.
        goodsItemHolder.rootView.setOnClickListener(presenter.getGoodsClickListener(position));

    }

    @Override
    public int getItemCount() {
        // Count follows the presenter's current list; changes to it still need the usual adapter
        // notification to redraw.
        return presenter.getGoodsList().size();
    }

    /**
     * Caches the child views found by id once, so binding does not repeat the lookups.
     */
    private class GoodsItemHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView titleText;
        private TextView descText;
        private TextView tagText;
        private TextView priceText;

        public GoodsItemHolder(View ibeanView) {
            super(ibeanView);
            this.rootView = ibeanView;
            iconView = (ImageView) ibeanView.findViewById(R.id.goodsIcon);
            titleText = (TextView) ibeanView.findViewById(R.id.goodsTitle);
            descText = (TextView) ibeanView.findViewById(R.id.goodsDesc);
            priceText = (TextView) ibeanView.findViewById(R.id.goodsPrice);
            tagText = (TextView) ibeanView.findViewById(R.id.tagText);

        }
    }
}
