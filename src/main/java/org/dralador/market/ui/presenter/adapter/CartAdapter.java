/*
 * Renders the cart as one RecyclerView row per supplier, each row holding a stack of goods views
 * that is rebuilt on every bind. All data comes from the presenter's cart summary, read afresh in
 * getItemCount and onBindViewHolder, so the rows reflect the summary only after the adapter is
 * notified of a change. Each goods view receives listeners from the presenter keyed by supplier
 * position and goods index, which is how a tap reaches the right item.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.v2.GoodsData;
import org.dralador.market.ui.model.bean.v2.SupplierData;
import org.dralador.market.ui.presenter.ICartPresenter;
import org.dralador.market.ui.utils.CartGoodsItemViewBuilder;
import org.dralador.market.ui.utils.CartSupplierItemViewBuilder;

public class CartAdapter<T extends ICartPresenter> extends RecyclerView.Adapter {
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;

    /**
     * The one source of cart data, host context and click listeners for every row.
     */
    private T presenter;

    public CartAdapter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCartItemHolder(parent, viewType);
    }

    public CartAdapter<T>.CartItemHolder createCartItemHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same supplier layout; the view type is only recorded on the
        // holder.
        ViewGroup itemView = (ViewGroup) CartSupplierItemViewBuilder.of(parent.getContext()).inflate(parent);
        CartItemHolder holder = new CartItemHolder(itemView, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartItemHolder cartHolder = (CartItemHolder) holder;
        // getItemCount returns 0 while the summary or its supplier list is null, so binding only
        // runs once both exist.
        SupplierData supp = presenter.getCartSummary().getData().getSupplier_list().get(position);
        List<GoodsData> goodsItems = supp.getGoods_list();
        // clearGoods removes the goods views left from the supplier this recycled row showed
        // before, so goods never pile up across binds.
        CartSupplierItemViewBuilder builder = CartSupplierItemViewBuilder.of((View) cartHolder.itemView).setSupplierName(supp.getSupplier_name()).clearGoods();

        // Supplier id "0" marks the official store; the flag is set in both branches because a
        // recycled row would otherwise keep the previous supplier's value.
        if("0".equals(supp.getSupplier_id())){
            builder.setOfficial(true);
        }else {
            builder.setOfficial(false);
        }

        for (int i = 0; i < goodsItems.size(); i++) {
            GoodsData goods = goodsItems.get(i);
            // A new goods view is built for each goods item on every bind; the (position, i) pair
            // passed to each listener getter tells the presenter which supplier and which goods a
            // tap is about.
            View goodsItemView = CartGoodsItemViewBuilder.create(presenter.getHostContext())
                    .setCount(goods.getCart_goods_number())
                    .setAddListener(presenter.getIncreaseClickListener(position, i))
                    .setSubtractListener(presenter.getDecreaseClickListener(position, i))
                    .setGoodsName(goods.getGoods_name())
                    .setImageUrl(UrlUtils.toAbsoluteUrl(goods.getGoods_thumb()))
                    .setRemoveListener(presenter.getRemoveClickListener(position, i))
                    .setPrice(goods.getShop_price())
                    .setItemClickListener(presenter.getItemClickListener(position, i))
                    .setExtraListener(presenter.getItemClickListener(position, i))
                    .setSelectListener(presenter.getCheckClickListener(position, i))
                    .setStatus(goods.getStatus())
                    .setSelected(goods.getIs_select())
                    .build();
            builder.addGoods(goodsItemView);
        }
        // Called after all goods are added so the row shows the complete list.
        builder.refresh();
    }

    @Override
    public int getItemCount() {
        return presenter.getCartSummary() == null || presenter.getCartSummary().getData().getSupplier_list() == null ? 0 : presenter.getCartSummary().getData().getSupplier_list().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row is type 1 except the last, which gets 1 + VIEW_TYPE_FOOTER = 3; with four
        // suppliers, positions 0 to 2 are type 1 and position 3 is type 3.
        int startType = 1;
        if (position == getItemCount() - 1) {
            startType = startType + VIEW_TYPE_FOOTER;
        }
        return startType;
    }

    public class CartItemHolder extends RecyclerView.ViewHolder {
        private View itemView;
        int viewType;

        public CartItemHolder(final View itemView, int viewType) {
            super(itemView);
            this.itemView = itemView;
            this.viewType = viewType;
        }
    }
}
