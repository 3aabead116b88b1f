/*
 * Adapter for a list of ShowOffPersonalDynamicData items that makes a ShowOffCollectHolder for
 * every view type and hands it the current listener.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.BaseRecyclerAdapter;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalDynamicData;

public class ShowOffCollectAdapter extends BaseRecyclerAdapter {
    OnShowOffCollectListener listener;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShowOffCollectAdapter(List objects) {
        super(objects);
    }

    /**
     * Each holder copies the listener when it is created, so setListener must run before holders
     * are made; earlier holders keep the old value.
     */
    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ShowOffCollectHolder(parent, listener);
    }

    public void setListener(OnShowOffCollectListener listener) {
        this.listener = listener;
    }

    public interface OnShowOffCollectListener {
        void onDynamicSelected(ShowOffPersonalDynamicData dynamicData);
    }
}
