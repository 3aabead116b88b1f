/*
 * Creates a WorksPicHolder for every row, ignoring the view type, and passes it the
 * OnWorksPicListener that is set at creation time. setListener therefore has to be called before
 * rows are created, or those holders never receive it.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.BaseRecyclerAdapter;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;

public class WorksPicAdapter extends BaseRecyclerAdapter {

    public interface OnWorksPicListener {

        void onPicSelected(int position);
    }

    OnWorksPicListener listener;


    public WorksPicAdapter(List list) {
        super(list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int type) {
        return new WorksPicHolder(parent, listener);
    }

    public void setListener(OnWorksPicListener listener) {
        this.listener = listener;
    }
}
