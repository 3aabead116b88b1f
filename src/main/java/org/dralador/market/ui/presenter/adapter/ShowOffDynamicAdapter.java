/*
 * Gives a RecyclerView one ShowOffPersonalDynamicHolder per item from the list passed to the base
 * adapter, and hands each holder the dynamic-click listener.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.BaseRecyclerAdapter;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;

public class ShowOffDynamicAdapter extends BaseRecyclerAdapter {
    public interface OnShowOffDynamicListener {
        public void onDynamicClicked(String cId);
    }

    OnShowOffDynamicListener listener;

    public ShowOffDynamicAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives the listener as it is now, so holders made before setListener keep
        // whatever value was set then, possibly null.
        return new ShowOffPersonalDynamicHolder(parent, listener);
    }

    public void setListener(OnShowOffDynamicListener listener) {
        this.listener = listener;
    }
}
