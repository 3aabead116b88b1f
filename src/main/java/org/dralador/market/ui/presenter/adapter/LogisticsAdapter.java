/*
 * Shows a shipment's tracking entries in list order. The first entry is drawn from a separate
 * newest layout and every later one from the normal layout. Both layouts go into the same
 * LogisticsHolder, which looks up a message view and a time view. onBindViewHolder copies the
 * accept station and accept time of the entry at that position.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.Logistics;

public class LogisticsAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference. getItemCount calls size() on it directly, so it must not be
     * null.
     */
    List<Logistics.LogisticsItem> items;
    private static final int TYPE_NEWEST=0;
    private static final int TYPE_NORMAL=1;

    public LogisticsAdapter(List<Logistics.LogisticsItem> list){
        this.items=list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (viewType==TYPE_NEWEST) {
            view = View.inflate(parent.getContext(),R.layout.item_logistics_newest,null);
        }else {
            view = View.inflate(parent.getContext(),R.layout.item_logistics_normal,null);
        }


        // The views are inflated without a parent, so they carry no layout params; these give them
        // full width and content height.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LogisticsHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return TYPE_NEWEST;
        }else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logistics.LogisticsItem logistics = items.get(position);
        final LogisticsHolder logisticsHolder = (LogisticsHolder)holder;
        logisticsHolder.messageView.setText(logistics.getAcceptStation());
        logisticsHolder.timeView.setText(logistics.getAcceptTime());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class LogisticsHolder extends RecyclerView.ViewHolder{

        TextView messageView;
        TextView timeView;
        public LogisticsHolder(View itemView) {
            super(itemView);
            this.messageView = (TextView) itemView.findViewById(R.id.logisticsMsg);
            this.timeView = (TextView) itemView.findViewById(R.id.logisticsTime);
        }
    }
}
