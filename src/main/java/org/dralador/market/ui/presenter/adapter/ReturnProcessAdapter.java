/*
 * Shows the steps of a refund as a conversation, reading entries from the IReturnProcessPresenter
 * on every call. getItemViewType marks an entry as the user's own when its user field is empty and
 * as another party's otherwise. Both types share one layout, and onBindViewHolder uses the type
 * stored in the holder to choose the bubble background and text colors.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.v2.RefundShowData;
import org.dralador.market.ui.presenter.IReturnProcessPresenter;

public class ReturnProcessAdapter extends RecyclerView.Adapter {

    private IReturnProcessPresenter presenter;

    private static final int TYPE_OTHERS = 0;
    private static final int TYPE_ME = 1;

    public ReturnProcessAdapter(IReturnProcessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_refund_process_item, parent, false);
        return new ReturnProcessHolder(viewRoot, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReturnProcessHolder itemHolder = (ReturnProcessHolder) holder;

        // Binds happen only when getItemCount is above 0, which requires getRefundShow to be
        // non-null.
        RefundShowData itemData = presenter.getRefundShow().getData().get(position);

        itemHolder.storeNameText.setText(itemData.getUser());
        // The description is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        itemHolder.infoText.setText(Html.fromHtml(itemData.getDesc()));
        itemHolder.timeText.setText(itemData.getTime());
        itemHolder.titleText.setText(itemData.getTitle());

        Resources res = itemHolder.storeNameText.getResources();
        // Both branches set the background and both colors, so a recycled holder keeps nothing
        // from a previous item.
        switch (itemHolder.viewType) {
            case TYPE_ME:
                itemHolder.infoContainer.setBackgroundResource(R.drawable.refund_process_item_from_me);
                itemHolder.titleText.setTextColor(res.getColor(R.color.refund_process_me_text));
                itemHolder.infoText.setTextColor(res.getColor(R.color.refund_process_me_text));
                break;
            default:
                itemHolder.infoContainer.setBackgroundResource(R.drawable.refund_process_item_from_others);
                itemHolder.titleText.setTextColor(res.getColor(R.color.refund_process_others_text));
                itemHolder.infoText.setTextColor(res.getColor(R.color.refund_process_others_text));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Null refund data means an empty list.
        if(presenter.getRefundShow() == null)
            return 0;
        else
            return presenter.getRefundShow().getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        RefundShowData item = presenter.getRefundShow().getData().get(position);
        // A null or empty user counts as the current user's own entry: user "" gives TYPE_ME,
        // while any non-empty name gives TYPE_OTHERS.
        if(TextUtils.isEmpty(item.getUser())) {
            // from owner
            return TYPE_ME;
        }

        return TYPE_OTHERS;
    }
    class ReturnProcessHolder extends RecyclerView.ViewHolder {

        private TextView storeNameText;
        private TextView titleText;
        private TextView timeText;
        private TextView infoText;
        private View infoContainer;

        /**
         * Fixed at creation; RecyclerView reuses a holder only for the same view type, so this
         * matches every item bound to it.
         */
        private int viewType;

        public ReturnProcessHolder(View itemView, int viewType) {
            super(itemView);

            this.storeNameText = (TextView) itemView.findViewById(R.id.storeName);
            this.titleText = (TextView) itemView.findViewById(R.id.title);
            this.timeText = (TextView) itemView.findViewById(R.id.time);
            this.infoText = (TextView) itemView.findViewById(R.id.info);
            this.infoContainer = itemView.findViewById(R.id.infoContainer);

            this.viewType = viewType;
        }
    }
}
