/*
 * Recycler adapter in which every row is a ShowOffPersonalMasterHolder. Each holder is handed the
 * OnShowOffMasterListener set at the moment it is created, and BaseRecyclerAdapter keeps the list
 * data.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.BaseRecyclerAdapter;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;

public class ShowOffMasterAdapter extends BaseRecyclerAdapter {

    OnShowOffMasterListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ShowOffMasterAdapter(List listData) {
        super(listData);
    }

    /**
     * viewType is ignored. The listener reference is copied into each new holder, so setListener
     * must be called before holders are created to reach them.
     */
    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ShowOffPersonalMasterHolder(parent, listener);
    }

    public void setListener(OnShowOffMasterListener listener) {
        this.listener = listener;
    }

    public interface OnShowOffMasterListener {
        void onPhotoClick(int position, String[] imgUrls);

        void onItemClick(String user_id);

        void onMoreClick();
    }
}
