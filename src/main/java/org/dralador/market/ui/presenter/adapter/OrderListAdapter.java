/*
 * Shows orders in a RecyclerView. Each row gets a store icon and name, a formatted total with
 * shipping fee, a status label and a stacked list of the order's goods. The status label is chosen
 * from the order, pay and shipping status codes. The holder inflates one goods row per item into
 * goodsLayout, or one disabled placeholder row when the goods list is empty. Taps on any row go
 * through one shared click listener, which reads the bound order back from the view tag and passes
 * its order id to the listener set by setActionListener.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.CartGoodsItem;
import org.dralador.market.ui.model.bean.OrderListItem;

public class OrderListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list held by reference and never copied here, so changes to it show only after the
     * caller notifies the adapter.
     */
    private List<OrderListItem> orders;

    /**
     * One listener instance is shared by every row. It relies on onBindViewHolder having stored
     * the row's OrderListItem as the view tag, and it does nothing while no action listener is
     * set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                OrderListItem order = (OrderListItem) v.getTag();
                actionListener.onOrderClick(order.getOrder_id());
            }
        }
    };

    private OnOrderListItemActionListener actionListener;

    public OrderListAdapter(List<OrderListItem> orders) {
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own params, so full-width,
        // wrap-content params are set explicitly on the next line.
        View view = View.inflate(parent.getContext(), R.layout.item_order, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderHolder orderHolder = (OrderHolder) holder;
        OrderListItem order = orders.get(position);

        Drawable drawable;
        // Supplier id "0" picks the official-store icon; any other value, including null, picks
        // the regular store icon.
        if ("0".equals(order.getSupplier_id())) {
            drawable = orderHolder.itemView.getContext().getResources().getDrawable(R.mipmap.ic_store_official);
        } else {
            drawable = orderHolder.itemView.getContext().getResources().getDrawable(R.mipmap.ic_store);
        }
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable's intrinsic
        // size is used as its bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        orderHolder.storeNameText.setCompoundDrawables(drawable, null, null, null);

        orderHolder.storeNameText.setText(order.getReferer());

        // The count amount string is parsed to a Float for the pattern, while the shipping fee is
        // passed as text. An empty or null fee falls back to "0.00", so amount "12.5" with fee ""
        // fills the pattern with 12.5 and "0.00".
        String totalPriceAndFreight = String.format(orderHolder.itemView.getContext().getString(R.string.order_total_price), Float.valueOf(order.getCount_amount()), TextUtils.isEmpty(order.getShipping_fee()) ? "0.00" : order.getShipping_fee());
        orderHolder.totalPriceText.setText(totalPriceAndFreight);

        String orderStatusText = getStatusText(orderHolder.itemView.getContext(), order);
        orderHolder.statusText.setText(orderStatusText);

        // Listener and tag are set again on every bind because holders are recycled; the tag is
        // what clickListener reads to find the order.
        orderHolder.itemView.setOnClickListener(clickListener);
        orderHolder.itemView.setTag(order);

        orderHolder.bindGoods(order.getGoods_list());

    }

    /**
     * Picks a status label by precedence: order status "0" first, then shipping status "1" or "2",
     * then pay status "2", and only then the per-order-status strings. For example, order "1",
     * shipping "0", pay "2" yields order_payed, while order "1", shipping "0", pay "0" yields
     * order_status_1.
     */
    private String getStatusText(Context context, OrderListItem order) {
        String orderStatusText;
        if ("0".equals(order.getOrder_status())) {
            orderStatusText = context.getString(R.string.order_payment);
        } else {
            if ("1".equals(order.getShipping_status())) {
                orderStatusText = context.getString(R.string.order_has_shipping);
            } else if ("2".equals(order.getShipping_status())) {
                orderStatusText = context.getString(R.string.order_finish);
            } else {
                if ("2".equals(order.getPay_status())) {
                    orderStatusText = context.getString(R.string.order_payed);
                } else {
                    switch (order.getOrder_status()) {
                        case "0":
                            orderStatusText = context.getString(R.string.order_status_0);
                            break;
                        case "1":
                            orderStatusText = context.getString(R.string.order_status_1);
                            break;
                        case "2":
                            orderStatusText = context.getString(R.string.order_status_2);
                            break;
                        case "3":
                            orderStatusText = context.getString(R.string.order_status_3);
                            break;
                        case "4":
                            orderStatusText = context.getString(R.string.order_status_4);
                            break;
                        case "5":
                            orderStatusText = context.getString(R.string.order_status_5);
                            break;
                        // Order status codes outside "0" to "5" show an empty label.
                        default:
                            orderStatusText = "";
                            break;
                    }
                }
            }
        }
        return orderStatusText;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setActionListener(OnOrderListItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Looks up the row's views once per inflated item, so each bind only sets content.
     */
    private class OrderHolder extends RecyclerView.ViewHolder {

        private TextView storeNameText;
        private TextView statusText;
        private TextView totalPriceText;
        private LinearLayout goodsLayout;

        public OrderHolder(View itemView) {
            super(itemView);
            storeNameText = (TextView) itemView.findViewById(R.id.storeNameText);
            statusText = (TextView) itemView.findViewById(R.id.statusText);
            totalPriceText = (TextView) itemView.findViewById(R.id.totalPrice);
            goodsLayout = (LinearLayout) itemView.findViewById(R.id.goodsLayout);
        }

        public void bindGoods(List<CartGoodsItem> goodsList) {
            // Goods rows are rebuilt on every bind, so rows left from a recycled holder's previous
            // order are removed first.
            goodsLayout.removeAllViews();
            int goodsNum = goodsList.size();
            // An empty goods list still shows one row, with the not-exist image and text in place
            // of real goods.
            if (goodsNum <= 0) {
                View view = View.inflate(itemView.getContext(), R.layout.item_order_goods, null);
                ImageView goodsIcon = (ImageView) view.findViewById(R.id.goodsIcon);
                TextView goodsTitleText = (TextView) view.findViewById(R.id.goodsTitle);

                goodsIcon.setImageResource(R.drawable.default_goods_not_exist_9);
                goodsTitleText.setText(R.string.goods_not_exist);
                // Goods rows are non-clickable and disabled, so taps on them are handled by the
                // order row's listener.
                view.setClickable(false);
                view.setEnabled(false);
                goodsLayout.addView(view);
            } else {
                for (int i=0; i<goodsNum; i++) {
                    View view = View.inflate(itemView.getContext(), R.layout.item_order_goods, null);
                    ImageView goodsIcon = (ImageView) view.findViewById(R.id.goodsIcon);
                    TextView goodsTitleText = (TextView) view.findViewById(R.id.goodsTitle);
                    TextView goodsPriceText = (TextView) view.findViewById(R.id.goodsPrice);
                    TextView goodsNumText = (TextView) view.findViewById(R.id.goodsNum);

                    // The relative thumb path is turned into an absolute URL before the image
                    // manager loads it into the icon.
                    NetworkImageManager.getInstance().displayImage(UrlUtils.toAbsoluteUrl(goodsList.get(i).getGoods_thumb()), goodsIcon, R.drawable.default_img_9, 400, 400);
                    goodsTitleText.setText(goodsList.get(i).getGoods_name());
                    // Price and quantity go through formatted string resources, each taking the
                    // raw field as its single argument.
                    String goodsPrice = itemView.getContext().getString(R.string.order_price, goodsList.get(i).getGoods_price());
                    goodsPriceText.setText(goodsPrice);
                    String goodsNumber = itemView.getContext().getString(R.string.order_goods_num, goodsList.get(i).getGoods_number());
                    goodsNumText.setText(goodsNumber);
                    view.setClickable(false);
                    view.setEnabled(false);
                    goodsLayout.addView(view);
                }
            }
        }
    }

    /**
     * Callback for a tapped order; it receives the order id string of the bound OrderListItem.
     */
    public interface OnOrderListItemActionListener {
        void onOrderClick(String orderId);
    }
}
