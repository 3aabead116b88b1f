/*
 * Gives a RecyclerView one ShowOffPersonalFollowHolder per item from the list passed to the base
 * adapter, and hands each holder the listener for user taps and follow toggles.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.BaseRecyclerAdapter;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalFollowData;

public class ShowOffFollowAdapter extends BaseRecyclerAdapter {
    public interface OnShowOffFollowListener {
        public void onUserClick(String uId,boolean isMaster);

        public void onFollowItemToggled(ShowOffPersonalFollowData data,boolean isShowFollow);
    }

    private OnShowOffFollowListener listener;

    public ShowOffFollowAdapter(List dataList) {
        super(dataList);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is passed by value at creation, so setListener only reaches holders created
        // after it is called.
        return new ShowOffPersonalFollowHolder(parent, listener);
    }

    public void setListener(OnShowOffFollowListener listener) {
        this.listener = listener;
    }
}
