/*
 * Shows a list of followed suppliers in a RecyclerView, each row inflated from one store-item
 * layout and filled through StoreItemBuilder with the supplier's name, logo, tags and each goods
 * entry's thumbnail and price. Taps on a row, on a goods slot or on the favorite button go to the
 * OnSupplierFollowListListener given to setListener, with the adapter position and, for goods, the
 * index in that supplier's goods list. The constructor keeps the caller's list reference, so
 * changes to that list show up only after the caller notifies the adapter.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.v2.GoodsData;
import org.dralador.market.ui.model.bean.v2.SupplierData;
import org.dralador.market.ui.utils.StoreItemBuilder;

public class SupplierFollowListAdapter extends RecyclerView.Adapter {
    List<SupplierData> supplierList;
    OnSupplierFollowListListener listener;

    public SupplierFollowListAdapter(List<SupplierData> supplierDatas) {
        this.supplierList = supplierDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View storeItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_store_item, parent, false);
        return new StoreItemHolder(storeItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position comes from the RecyclerView and stays below supplierList.size(), which
        // getItemCount reports.
        SupplierData supp = supplierList.get(position);
        StoreItemHolder itemHolder = (StoreItemHolder) holder;
        StoreItemBuilder builder = StoreItemBuilder
                .fromView(itemHolder.rootView)
                .setStoreName(supp.getSupplier_name())
                .setLogoUrl(supp.getLogo_file())
                .setTags(supp.getKeyword());
        // Slots are filled by index, one per goods entry in list order; for example, the second
        // goods item fills slot 1 with its thumbnail, price and click handler.
        for (int i = 0; i < supp.getGoods_list().size(); i++) {
                // The loop counter is copied into a final local so each anonymous listener keeps
                // its own iteration's value.
                final int index = i;
                GoodsData goods = supp.getGoods_list().get(i);
                builder.setThumbUrl(i, goods.getGoods_thumb());
                builder.setPrice(i, goods.getShop_price());
                builder.setItemClickListener(index, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener field is read at click time, so a listener set
                                // after binding still receives goods clicks.
                                if (listener != null) {
                                    listener.onGoodsClick(position, index);
                                }
                            }
                        });
        }
        // Unlike goods clicks, supplier and favorite handlers are attached only if a listener
        // exists at bind time, so rows bound before setListener need rebinding before they report
        // these clicks.
        if (listener != null) {
            builder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSupplierClick(position);
                }
            });
            builder.setFavoriteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFavoriteClick(position);
                }
            });
        }

        // bind is called last, after every value and listener has been handed to the builder.
        builder.bind();

        // This runs after builder.bind, so this text is the last one applied to the favorite
        // button in every row of this list.
        itemHolder.favoriteButton.setText(itemHolder.itemView.getContext().getString(R.string.disable_favorite));
    }

    @Override
    public int getItemCount() {
        return supplierList.size();
    }

    public void setListener(OnSupplierFollowListListener listener) {
        this.listener = listener;
    }

    public interface OnSupplierFollowListListener {
        void onSupplierClick(int position);
        void onGoodsClick(int supplierPosition, int goodsIndex);
        void onFavoriteClick(int position);
    }


    /**
     * Holds an inflated row. rootView is what StoreItemBuilder.fromView receives, and the favorite
     * button gets its disabled background and gray text once, when the holder is created.
     */
    private class StoreItemHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView logoImage;
        TextView tagsText;
        TextView titleText;
        Button favoriteButton;

        public StoreItemHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            logoImage = (ImageView) itemView.findViewById(R.id.logo);
            tagsText = (TextView) itemView.findViewById(R.id.storeTags);
            titleText = (TextView) itemView.findViewById(R.id.storeTitle);
            favoriteButton = (Button) itemView.findViewById(R.id.favoriteBtn);
            favoriteButton.setBackgroundResource(R.drawable.shape_store_favorite_disabled);
            favoriteButton.setTextColor(itemView.getContext().getResources().getColor(R.color.common_gray_round_border_2_btn_color));
        }
    }
}
