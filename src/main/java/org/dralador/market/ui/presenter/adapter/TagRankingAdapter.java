/*
 * Creates a RankingHolder for every row of a ranking list, whatever the view type, and hands it
 * the current OnTagRankingListener.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.BaseRecyclerAdapter;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.RankingData;

public class TagRankingAdapter extends BaseRecyclerAdapter {


    public interface OnTagRankingListener {
        void onRankingSelected(RankingData ranking);
    }

    /**
     * Read only when a holder is created, so setRankingListener must be called before rows are
     * created; holders made earlier keep the value they were given.
     */
    OnTagRankingListener rankingListener;

    public TagRankingAdapter(List list) {
        super(list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int type) {
        return new RankingHolder(parent, rankingListener);
    }

    public void setRankingListener(OnTagRankingListener rankingListener) {
        this.rankingListener = rankingListener;
    }
}
