/*
 * Shows goods rows whose tag and description line depend on the current sort field, and wraps each
 * row in a swipe menu with two fixed items. setSortField changes the field, and the next bind
 * reads it. The shared click listener takes the GoodsListItem stored in the row's tag, raises its
 * click count by one, reports the goods id and redraws the list. An out-of-stock overlay is
 * inflated from a ViewStub the first time it is needed and then shown or hidden.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;
import cn.lanveza.swipe.SwipeMenu;
import cn.lanveza.swipe.SwipeMenuItem;
import cn.lanveza.swipe.SwipeMenuLayout;
import cn.lanveza.swipe.SwipeMenuView;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.GoodsListItem;

public class GoodsListAdapter extends RecyclerView.Adapter {

    /**
     * Sort key that controls the tag and description; it starts as add_time.
     */
    private String sortField = "add_time";//排序字段
    private List<GoodsListItem> goods;
    private OnGoodsItemClickListener clickListener;


    public GoodsListAdapter(List<GoodsListItem> data) {
        this.goods = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each row has the height given by goods_list_item_height and is wrapped in a
        // SwipeMenuLayout below, so the holder's itemView is the swipe layout and not this root.
        View root = View.inflate(parent.getContext(), R.layout.view_goods_list, null);
        root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getContext().getResources().getDimensionPixelSize(R.dimen.goods_list_item_height)));
        root.setClickable(false);



        SwipeMenu menu = new SwipeMenu(parent.getContext());
        setupSwipeMenu(parent.getContext(), menu);

        SwipeMenuView menuView = new SwipeMenuView(menu, null);

        SwipeMenuLayout swipeLayout = new SwipeMenuLayout(root,menuView,null,null);

        return new GoodsHolder(swipeLayout);
    }

    /**
     * Adds two menu items with 300 as their width, one gray and one red, in that order; every row
     * gets its own SwipeMenu built this way.
     */
    public void setupSwipeMenu(Context context, SwipeMenu menu) {
        SwipeMenuItem openItem = new SwipeMenuItem(
                context);
        // set item background
        openItem.setTitle("Item 1");
        openItem
                .setBackground(new ColorDrawable(Color.GRAY));
        // set item width
        openItem.setWidth(300);
        // add to menu
        menu.addMenuItem(openItem);

        SwipeMenuItem deleteItem = new SwipeMenuItem(
                context);
        // set item background
        deleteItem.setTitle("Item 2");
        deleteItem.setBackground(new ColorDrawable(Color
                .RED));
        // set item width
        deleteItem.setWidth(300);

        // add to menu
        menu.addMenuItem(deleteItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsHolder goodsHolder = (GoodsHolder) holder;

        GoodsListItem item = goods.get(position);

        goodsHolder.goodsTitle.setText(item.getGoods_name());
        goodsHolder.goodsPrice.setText("￥" + item.getShop_price());

        // Visibility is reset first because a recycled holder may have hidden the tag on an
        // earlier bind.
        goodsHolder.tagText.setVisibility(View.VISIBLE);
        // The newest tag is shown only when the list is not sorted by add_time. Otherwise the hot
        // tag is checked, and with neither flag set to "1" the tag is hidden.
        if (item.getIs_new().equals("1") && !sortField.equals("add_time")) {
            goodsHolder.tagText.setText(R.string.goods_list_tag_newest);
        } else if (item.getIs_hot().equals("1")) {
            goodsHolder.tagText.setText(R.string.goods_list_tag_hot);
        } else {
            goodsHolder.tagText.setVisibility(View.GONE);
        }

        String desc;
        // The field shown matches the sort: stock for goods_number and add time for add_time.
        // Click count is shown for shop_price, click_count and any unknown field.
        if (sortField.equals("shop_price")) {
            desc = String.format(holder.itemView.getContext().getString(R.string.goods_list_click_count),
                    item.getClick_count());
        } else if (sortField.equals("goods_number")) {
            desc = String.format(holder.itemView.getContext().getString(R.string.goods_list_goods_number),
                    item.getGoods_number());
        } else if (sortField.equals("click_count")) {
            desc = String.format(holder.itemView.getContext().getString(R.string.goods_list_click_count),
                    item.getClick_count());
        } else if (sortField.equals("add_time")) {
            desc = String.format(holder.itemView.getContext().getString(R.string.goods_list_add_time), item.getAdd_time());
        } else {
            desc = String.format(holder.itemView.getContext().getString(R.string.goods_list_click_count),
                    item.getClick_count());
        }

        goodsHolder.goodsDesc.setText(desc);

        // Clearing first stops a recycled row from showing the previous item's image while the new
        // one loads.
        goodsHolder.goodsIcon.setImageDrawable(null);
        if (TextUtils.isEmpty(item.getGoods_thumb())) {
            goodsHolder.goodsIcon.setImageResource(R.drawable.default_img_small_5x4);
        } else {
            // Relative thumbnail paths are made absolute and loaded at 400x400, with the default
            // image as placeholder; an empty path shows only the default image.
            NetworkImageManager.getInstance().displayImage(UrlUtils.toAbsoluteUrl(item.getGoods_thumb()), goodsHolder.goodsIcon,
                    R.drawable.default_img_small_5x4, 400, 400);
        }

        goodsHolder.itemView.setOnClickListener(itemClickListener);
        // The click listener reads the item from this tag, so the tag must be set on every bind.
        goodsHolder.itemView.setTag(item);

        //商品库存为0
        if (item.getGoods_stock() <= 0) {
            if (goodsHolder.outOfStockView == null) {
                goodsHolder.outOfStockView = goodsHolder.outOfStockStub.inflate();
            } else {
                goodsHolder.outOfStockView.setVisibility(View.VISIBLE);
            }
        } else if (goodsHolder.outOfStockView != null){
            goodsHolder.outOfStockView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //increase click count
            if (clickListener != null) {
                GoodsListItem goodsListItem = (GoodsListItem) v.getTag();
                // The count is stored as a string and parsed here, so a value that is not a number
                // throws NumberFormatException. For example, "12" becomes "13" before the
                // callback.
                int currentCount = Integer.parseInt(goodsListItem.getClick_count());
                goodsListItem.setClick_count(String.valueOf(currentCount + 1));

                clickListener.onGoodsClick(goodsListItem.getGoods_id());
                // Redrawing shows the raised click count in the description line.
                notifyDataSetChanged();
            }
        }
    };

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    private final class GoodsHolder extends RecyclerView.ViewHolder {
        private ImageView goodsIcon;
        private TextView goodsTitle;
        private TextView goodsPrice;
        private TextView goodsDesc;
        private TextView tagText;//"最热"或者"最新"

        private ViewStub outOfStockStub;
        /**
         * Null until the stub is first inflated for an out-of-stock item.
         */
        private View outOfStockView;


        public GoodsHolder(View itemView) {
            super(itemView);
            goodsIcon = (ImageView)itemView.findViewById(R.id.goodsIcon);
            goodsTitle = (TextView)itemView.findViewById(R.id.goodsTitle);
            goodsPrice = (TextView)itemView.findViewById(R.id.goodsPrice);
            goodsDesc = (TextView)itemView.findViewById(R.id.goodsDesc);
            tagText = (TextView)itemView.findViewById(R.id.tagText);

            outOfStockStub = (ViewStub)itemView.findViewById(R.id.outOfStockViewStub);
        }
    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnGoodsItemClickListener {
        void onGoodsClick(String goodsId);
    }
}
