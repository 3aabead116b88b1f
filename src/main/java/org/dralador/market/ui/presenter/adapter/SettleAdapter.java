/*
 * Lays out the checkout screen as one RecyclerView item per supplier in the presenter's checkout
 * data. The view type encodes the item's position: the first item also carries the
 * shipping-address header and the last also carries the payment-method footer, so a single
 * supplier gets both. onCreateViewHolder builds the item from these flags, SettleItemHolder looks
 * up only the views that exist for its type, and onBindViewHolder fills them from the presenter on
 * each bind. It also wires the radio groups and the address area to listeners that the presenter
 * supplies.
 */
package org.dralador.market.ui.presenter.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.v2.AddressData;
import org.dralador.market.ui.model.bean.v2.CheckoutData;
import org.dralador.market.ui.model.bean.v2.Express;
import org.dralador.market.ui.model.bean.v2.GoodsData;
import org.dralador.market.ui.model.bean.v2.Payment;
import org.dralador.market.ui.model.bean.v2.SupplierData;
import org.dralador.market.ui.presenter.ISettlePresenter;
import org.dralador.market.ui.utils.SettleGoodsItemBuilder;

public class SettleAdapter<T extends ISettlePresenter> extends RecyclerView.Adapter {
    /**
     * View types combine TYPE_NORMAL with the two position flags: middle items are 1, the last is
     * 3, the first is 5, and a sole item is 7 (1 | 4 | 2).
     */
    public static final int TYPE_NORMAL = 1;
    public static final int FLAG_LAST = 1 << 1;
    public static final int FLAG_FIRST = 1 << 2;
    private T presenter;


    public SettleAdapter(T presenter) {
        this.presenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item starts from the supplier layout with the delivery section appended;
        // SettleItemHolder finds that section by the id set here.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(presenter.getHostContext()).inflate(R.layout.view_settle_supplier_item, null, false);
        View distribution = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_distribution, itemView, false);
        distribution.setId(R.id.distributionFooter);
        itemView.addView(distribution);

        if (viewType == (TYPE_NORMAL | FLAG_LAST) || viewType == (TYPE_NORMAL | FLAG_FIRST | FLAG_LAST)) {
            addPaymentFooter(itemView);
        }
        // Matches types 5 and 7; the header is added after the footers but at index 0, so it sits
        // above all other children.
        if (viewType == (TYPE_NORMAL | FLAG_FIRST) || viewType == (TYPE_NORMAL | FLAG_FIRST | FLAG_LAST)) {
            addShippingHeader(itemView);
        }

        // The holder keeps the view type because which sections exist, and so which fields it can
        // look up and bind, depends on it.
        return new SettleItemHolder(itemView, viewType);
    }

    private void addPaymentFooter(ViewGroup itemView) {
        View footer = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_payment, itemView, false);
        footer.setId(R.id.paymentFooter);
        itemView.addView(footer);
    }

    private void addShippingHeader(ViewGroup itemView) {
        View header = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_shipping_address, itemView, false);
        header.setId(R.id.settleHeader);
        itemView.addView(header, 0);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SettleItemHolder settleHolder = (SettleItemHolder) holder;
        // Reads the presenter's checkout on every bind, so rows show whatever data the presenter
        // holds now.
        CheckoutData data = presenter.getCheckout().getData();
        final SupplierData supp = data.getSuppliers().get(position);

        // A recycled holder still has the previous supplier's goods rows, so they are cleared
        // before rebuilding.
        settleHolder.goodsContainer.removeAllViews();

        Drawable icStore;
        // A supplier id of "0" gets the official-store icon; any other id gets the ordinary store
        // icon.
        if ("0".equals(supp.getSupplier_id())) {
            icStore = settleHolder.storeName.getContext().getResources().getDrawable(R.mipmap.ic_store_official);
        } else {
            icStore = settleHolder.storeName.getContext().getResources().getDrawable(R.mipmap.ic_store);
        }
        // setCompoundDrawables draws within the drawable's current bounds, so they are set to its
        // intrinsic size first.
        icStore.setBounds(0, 0, icStore.getIntrinsicWidth(), icStore.getIntrinsicHeight());
        settleHolder.storeName.setCompoundDrawables(icStore, null, null, null);

        settleHolder.storeName.setText(supp.getSupplier_name());

        for (int i = 0; i < supp.getGoods_list().size(); i++) {
            GoodsData goods = supp.getGoods_list().get(i);
            View goodsView = SettleGoodsItemBuilder.of(presenter.getHostContext())
                    .setName(goods.getGoods_name())
                    .setCount(goods.getCart_goods_number())
                    .setImageUrl(UrlUtils.toAbsoluteUrl(goods.getGoods_thumb()))
                    .setPrice(goods.getShop_price())
                    .inflate(settleHolder.goodsContainer);
            settleHolder.goodsContainer.addView(goodsView);
        }


        //快递信息设置
        settleHolder.distributionItems.removeAllViews();
        // The listener is detached while the buttons are rebuilt and the saved one checked, so
        // restoring the selection does not report a change to the presenter; it is reattached
        // further down.
        settleHolder.distributionItems.setOnCheckedChangeListener(null);
        for (Express express : supp.getExpress_list()) {
            RadioButton itemView = (RadioButton) LayoutInflater.from(presenter.getHostContext()).inflate(R.layout.view_settle_radio_item, settleHolder.distributionItems, false);
            itemView.setText(express.getShipping_name());
            settleHolder.distributionItems.addView(itemView);

            //init status
            if (supp.getShipping_id().equals(express.getShipping_id())) {
                // Preselects the express option whose shipping id equals the supplier's current
                // one; if none match, no option is checked.
                settleHolder.distributionItems.check(itemView.getId());
            }
        }

        String expressFeeStr = settleHolder.expressFee.getContext().getString(R.string.order_shipping_fee);
        // The resource string is a format template filled with the supplier's express fee; both
        // totals below follow the same pattern.
        expressFeeStr = String.format(expressFeeStr, supp.getExpress_fee());
        settleHolder.expressFee.setText(expressFeeStr);

        String suppTotal = settleHolder.totalPrice.getContext().getString(R.string.order_price);
        suppTotal = String.format(suppTotal, supp.getSuppliers_goods_price());
        settleHolder.totalPrice.setText(suppTotal);

        String suppCount = settleHolder.totalCount.getContext().getString(R.string.order_count);
        suppCount = String.format(suppCount, supp.getSuppliers_goods_number());
        settleHolder.totalCount.setText(suppCount);

        // A listener is requested for this position, so each supplier's group gets its own.
        settleHolder.distributionItems.setOnCheckedChangeListener(presenter.getExpressListener(position));

        // Only items flagged last (types 3 and 7) have paymentItems; for other types the field is
        // null and is not touched.
        if (settleHolder.viewType == (TYPE_NORMAL | FLAG_LAST) || settleHolder.viewType == (TYPE_NORMAL | FLAG_FIRST | FLAG_LAST)) {
            //payment items
            settleHolder.paymentItems.removeAllViews();
            settleHolder.paymentItems.setOnCheckedChangeListener(null);
            // Payment options come from the checkout as a whole, not from the supplier; the one
            // matching the presenter's pay id is checked while the listener is detached.
            for (Payment payment : data.getPayment_list()) {
                RadioButton itemView = (RadioButton) LayoutInflater.from(presenter.getHostContext()).inflate(R.layout.view_settle_radio_item, settleHolder.distributionItems, false);
                itemView.setText(payment.getPay_name());
                settleHolder.paymentItems.addView(itemView);
                if (payment.getPay_id().equals(presenter.getPayId())) {
                    settleHolder.paymentItems.check(itemView.getId());
                }
            }

            settleHolder.paymentItems.setOnCheckedChangeListener(presenter.getPaymentListener());
        }

        // Only items flagged first (types 5 and 7) have the address views.
        if (settleHolder.viewType == (TYPE_NORMAL | FLAG_FIRST) || settleHolder.viewType == (TYPE_NORMAL | FLAG_FIRST | FLAG_LAST)) {
            //first item
            AddressData address = data.getAddress();
            if (address != null) {
                settleHolder.consigneeName.setText(address.getConsignee());
                settleHolder.consigneeTel.setText(address.getMobile());
                settleHolder.addressInfo.setText(address.getAddress());
            } else {
                settleHolder.consigneeName.setText("");
                settleHolder.consigneeTel.setText("");
                settleHolder.addressInfo.setText(R.string.need_consignee_info);
            }

            settleHolder.addressContent.setOnClickListener(presenter.getAddressClickListener());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the checkout, its data or its supplier list is null, so the list stays
        // empty until the presenter has data.
        return presenter.getCheckout() != null && presenter.getCheckout().getData() != null && presenter.getCheckout().getData().getSuppliers() != null ?
                presenter.getCheckout().getData().getSuppliers().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int flag = 0;
        if (position == 0) {
            flag |= FLAG_FIRST;
        }
        // Compares with getItemCount, so with one supplier position 0 is both first and last: 1 |
        // 4 | 2 = 7.
        if (position + 1 == getItemCount()) {
            flag |= FLAG_LAST;
        }
        return TYPE_NORMAL | flag;
    }

    public class SettleItemHolder extends RecyclerView.ViewHolder {
        TextView storeName;
        ViewGroup goodsContainer;
        RadioGroup distributionItems;
        TextView expressFee, totalPrice, totalCount;

        RadioGroup paymentItems;

        int viewType;

        TextView consigneeName, consigneeTel, addressInfo;

        View addressContent;


        /**
         * Payment and address fields stay null unless the view type says those sections were added
         * in onCreateViewHolder.
         */
        public SettleItemHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            storeName = (TextView) itemView.findViewById(R.id.storeName);
            goodsContainer = (ViewGroup) itemView.findViewById(R.id.goodsContainer);

            View distributionFooter = itemView.findViewById(R.id.distributionFooter);
            distributionItems = (RadioGroup) distributionFooter.findViewById(R.id.distributionItems);
            expressFee = (TextView) distributionFooter.findViewById(R.id.expressFee);
            totalPrice = (TextView) distributionFooter.findViewById(R.id.totalPrice);
            totalCount = (TextView) distributionFooter.findViewById(R.id.totalCount);

            if (viewType == (TYPE_NORMAL | FLAG_LAST) || viewType == (TYPE_NORMAL | FLAG_FIRST | FLAG_LAST)) {
                View paymentFooter = itemView.findViewById(R.id.paymentFooter);
                paymentItems = (RadioGroup) paymentFooter.findViewById(R.id.paymentItems);
            }


            if (viewType == (TYPE_NORMAL | FLAG_FIRST) || viewType == (TYPE_NORMAL | FLAG_FIRST | FLAG_LAST)) {
                View shippingAdd = itemView.findViewById(R.id.settleHeader);
                consigneeName = (TextView) shippingAdd.findViewById(R.id.consigneeName);
                consigneeTel = (TextView) shippingAdd.findViewById(R.id.consigneeTel);
                addressInfo = (TextView) shippingAdd.findViewById(R.id.addressInfo);
                addressContent = shippingAdd.findViewById(R.id.content);
            }
        }
    }
}
