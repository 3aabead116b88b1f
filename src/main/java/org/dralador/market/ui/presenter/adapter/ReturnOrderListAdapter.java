/*
 * Lists refund requests held by an IRefundOrderListPresenter, reading the presenter's data on each
 * call instead of keeping a copy. getItemViewType maps each item's back and refund status codes to
 * a TYPE_ constant. Once the list reaches PAGE_SIZE_THRESHOLD items, a footer row is appended that
 * shows whether more pages load. onCreateViewHolder and RefundViewHolder pick the layout and views
 * from that type. onBindViewHolder uses the stored type to set the status text, info text and
 * optional action button, whose click listeners all come from the presenter by position.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.v2.RefundData;
import org.dralador.market.ui.presenter.IRefundOrderListPresenter;
import org.dralador.market.ui.utils.SpannableBuilder;

public class ReturnOrderListAdapter extends RecyclerView.Adapter {

    private static final int LEGACY_FLAG = 1;
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_APPROVED = 0;
    public static final int TYPE_RESERVED_1 = 1;
    public static final int TYPE_RESERVED_2 = 2;
    public static final int TYPE_REFUND_DONE = 3;
    public static final int TYPE_WAITING_AUDIT = 4;
    public static final int TYPE_REFUSED = 5;
    public static final int TYPE_CLOSED = 6;
    public static final int TYPE_WAITING_REFUND = 7;
    public static final int TYPE_WAITING_REFUND_NO_SHIPPING = 8;
    public static final int TYPE_FOOTER = 10;
    /**
     * Source of the data, paging state and every click listener; it is dereferenced without a null
     * check throughout.
     */
    IRefundOrderListPresenter presenter;
    /**
     * Minimum item count for the footer row to appear; shorter lists are treated as a single
     * complete page.
     */
    private static final int PAGE_SIZE_THRESHOLD = 5;

    public ReturnOrderListAdapter(IRefundOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View viewRoot;

        // Only the footer uses its own layout; every status type shares the refund item layout.
        switch (viewType) {
            case TYPE_FOOTER:
                viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_footer, parent, false);
                break;
            default:
                viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_refund_list_item, parent, false);
        }
        // The view type is stored in the holder, so binds can tell footer from item rows without
        // recomputing it.
        return new RefundViewHolder(viewRoot, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RefundViewHolder itemHolder = (RefundViewHolder) holder;
        if(itemHolder.viewType == TYPE_FOOTER) {
            // The footer text reflects hasMore at bind time, so it changes only when the footer is
            // rebound.
            if (presenter.hasMore()) {
                itemHolder.pagingText.setText(R.string.loading_next_page);
            } else {
                 itemHolder.pagingText.setText(R.string.no_more_page);
            }
        } else {
            // Non-footer positions index the presenter's list directly, since the footer, when
            // present, is always the last position.
            RefundData itemData = presenter.getRefundList().getData().get(position);

            itemHolder.supplierNameText.setText(itemData.getSupplier_name());
            itemHolder.contactSupportView.setOnClickListener(presenter.getContactClickListener(position));

            // An empty thumb path clears the image, so a recycled holder does not show another
            // item's picture.
            if (!TextUtils.isEmpty(itemData.getGoods_thumb())) {
                NetworkImageManager.getInstance().displayImage(UrlUtils.toAbsoluteUrl(itemData.getGoods_thumb()), itemHolder.thumbImage);
            } else {
                itemHolder.thumbImage.setImageDrawable(null);
            }
            // Prices get a fullwidth yen sign prefix before the raw value, and the quantity gets
            // an x prefix, so 2 becomes x2.
            itemHolder.priceText.setText("\uffe5" + itemData.getGoods_price());
            itemHolder.countText.setText("x" + itemData.getBack_goods_number());
            itemHolder.totalPriceText.setText("\uffe5" + itemData.getOrder_amount());
            itemHolder.goodsNameText.setText(itemData.getGoods_name());

            // The button is hidden by default and shown again only in the approved and refused
            // cases, so a recycled holder never keeps a stale button.
            itemHolder.moveToInputButton.setVisibility(View.GONE);
            itemHolder.goodsView.setOnClickListener(presenter.getDetailClickListener(position));
            switch (itemHolder.viewType) {
                case TYPE_APPROVED:
                    itemHolder.refundStatusText.setText(R.string.refund_status_approved);
                    itemHolder.refundInfoText.setText(R.string.refund_approved_warning);
                    itemHolder.moveToInputButton.setVisibility(View.VISIBLE);
                    itemHolder.moveToInputButton.setText(R.string.submit_request_of_refund);
                    // Approved requests get a button whose listener the presenter supplies for
                    // this position.
                    itemHolder.moveToInputButton.setOnClickListener(presenter.getFillShippingClickListener(position));
                    break;
                case TYPE_REFUND_DONE:
                    itemHolder.refundStatusText.setText(R.string.refund_status_done);
                    itemHolder.refundInfoText.setText(R.string.refund_done_warning);
                    break;
                case TYPE_WAITING_AUDIT:
                    itemHolder.refundStatusText.setText(R.string.refund_status_waiting_audit);
                    itemHolder.refundInfoText.setText(R.string.refund_list_warning);
                    break;
                case TYPE_REFUSED:
                    // The refused message is built from three colored parts: two fixed strings
                    // around the item's status description, which is highlighted.
                    Context ctx = itemHolder.refundStatusText.getContext();
                    CharSequence desc = SpannableBuilder.of(ctx)
                            .append(R.color.refund_list_warning_text, ctx.getString(R.string.refund_rejected_warning_1))
                            .append(R.color.refund_info_highlight, itemData.getStatus_desc())
                            .append(R.color.refund_list_warning_text, ctx.getString(R.string.refund_rejected_warning_2)).build();

                    itemHolder.refundStatusText.setText(R.string.refund_status_refused);
                    itemHolder.refundInfoText.setText(desc);
                    itemHolder.moveToInputButton.setVisibility(View.VISIBLE);
                    itemHolder.moveToInputButton.setText(R.string.resubmit_request_of_refund);
                    itemHolder.moveToInputButton.setOnClickListener(presenter.getResubmitClickListener(position));
                    break;
                case TYPE_CLOSED:
                    itemHolder.refundStatusText.setText(R.string.refund_status_closed);
                    itemHolder.refundInfoText.setText(R.string.refund_closed_warning);
                    break;
                case TYPE_WAITING_REFUND:
                    itemHolder.refundStatusText.setText(R.string.refund_status_waiting_refund);
                    itemHolder.refundInfoText.setText(R.string.refund_list_warning);
                    break;
                case TYPE_WAITING_REFUND_NO_SHIPPING:
                    itemHolder.refundStatusText.setText(R.string.refund_status_waiting_refund);
                    itemHolder.refundInfoText.setText(R.string.refund_list_warning_without_shipping);
                    break;
                // Covers TYPE_UNKNOWN and any type without its own case.
                default:
                    itemHolder.refundStatusText.setText(R.string.refund_status_unknown);
                    itemHolder.refundInfoText.setText(R.string.refund_list_warning);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // No loaded list means no rows, not even the footer.
        if(presenter.getRefundList() == null)
            return 0;
        else
            return hasFooter()?presenter.getRefundList().getData().size() + 1 : presenter.getRefundList().getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so the footer position never indexes the data list, which is then one
        // shorter than the item count.
        if(position == getItemCount() - 1 && hasFooter()) {
            return TYPE_FOOTER;
        }

        RefundData item = presenter.getRefundList().getData().get(position);
        int type = TYPE_UNKNOWN;
        // Back status 2 and 4 split on refund status, where 0 means still waiting and any other
        // value means done. For example, back 4 with refund 0 gives
        // TYPE_WAITING_REFUND_NO_SHIPPING. Codes 1, 3 and any unlisted code stay TYPE_UNKNOWN.
        switch (item.getStatus_back()) {
            case 0:
                type = TYPE_APPROVED;
                break;
            case 2:
                 type = (item.getStatus_refund() == 0) ? TYPE_WAITING_REFUND : TYPE_REFUND_DONE;
                break;
            case 4:
                 type = (item.getStatus_refund() == 0) ? TYPE_WAITING_REFUND_NO_SHIPPING : TYPE_REFUND_DONE;
                break;
            case 5:
                type = TYPE_WAITING_AUDIT;
                break;
            case 6:
                type = TYPE_REFUSED;
                break;
            case 7:
            case 8:
                type = TYPE_CLOSED;
            default:
                break;
        }

        return type;
    }

    /**
     * For example, 4 items give no footer and 4 rows, while 5 items give a footer and 6 rows.
     */
    private boolean hasFooter() {
        if(presenter.getRefundList() != null && presenter.getRefundList().getData().size() >= PAGE_SIZE_THRESHOLD)
            return true;

        //If length of page is less than 5, there is no load more page.
        return false;
    }
    /**
     * Holds only the views its layout has: footer holders set just pagingText and item holders
     * leave it null, so binds must check viewType before touching fields.
     */
    class RefundViewHolder extends RecyclerView.ViewHolder {

        private TextView supplierNameText;
        private View contactSupportView;
        private ImageView thumbImage;
        private TextView goodsNameText;
        private TextView priceText;
        private TextView countText;
        private TextView totalPriceText;
        private TextView refundStatusText;
        private TextView refundInfoText;
        private Button moveToInputButton;
        private View goodsView;
        private TextView pagingText;

        private int viewType;

        public RefundViewHolder(View itemView, int viewType) {
            super(itemView);

            switch (viewType) {
                case TYPE_FOOTER:
                    pagingText = (TextView) itemView.findViewById(R.id.pagingText);
                    break;
                default:
                    supplierNameText = (TextView) itemView.findViewById(R.id.suppName);
                    contactSupportView = itemView.findViewById(R.id.contactSupport);
                    thumbImage = (ImageView) itemView.findViewById(R.id.thumb);
                    goodsNameText = (TextView) itemView.findViewById(R.id.goodsName);
                    priceText = (TextView) itemView.findViewById(R.id.price);
                    countText = (TextView) itemView.findViewById(R.id.count);
                    refundStatusText = (TextView) itemView.findViewById(R.id.refundStatus);
                    totalPriceText = (TextView) itemView.findViewById(R.id.totalPrice);
                    refundInfoText = (TextView) itemView.findViewById(R.id.refundInfo);
                    moveToInputButton = (Button) itemView.findViewById(R.id.moveToInputRefundInfo);
                    goodsView = itemView.findViewById(R.id.goodsView);
                    break;
            }
            this.viewType = viewType;
        }
    }
}
