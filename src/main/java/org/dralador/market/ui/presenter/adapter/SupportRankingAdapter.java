/*
 * Adapter for a support ranking list that builds every row as a SupportRankingHolder and leaves
 * item storage and binding to BaseRecyclerAdapter. Each holder receives the click listener when it
 * is created, so setListener must be called before the RecyclerView creates its holders, or those
 * rows never report clicks.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.BaseRecyclerAdapter;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.RankingData;

public class SupportRankingAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankingHolder(parent, viewType);
    }

    OnTagRankingListener listener;

    public SupportRankingAdapter(List objects) {
        super(objects);
    }

    public BaseRecyclerViewHolder createRankingHolder(ViewGroup parent, int viewType) {
        // The listener value is copied into the holder here, so a later setListener does not reach
        // holders that already exist.
        SupportRankingHolder holder = new SupportRankingHolder(parent, listener);

        return holder;
    }

    public void setListener(OnTagRankingListener listener) {
        this.listener = listener;
    }

    public interface OnTagRankingListener {
        void onRankingClick(RankingData data);
    }
}
