/*
 * View holder base that binds annotated view fields with ButterKnife as soon as the item view
 * exists, whether it is passed in or inflated from a layout, and leaves item binding to
 * subclasses.
 */
package org.dralador.market.ui.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class SimpleRecyclerViewHolder<M> extends RecyclerView.ViewHolder {
    public SimpleRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public SimpleRecyclerViewHolder(ViewGroup parent, @LayoutRes int id) {
        // Inflates with attachToRoot false because RecyclerView attaches item views itself; the
        // parent still supplies layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(id, parent, false));
        ButterKnife.bind(this, itemView);
    }

    protected Context getItemContext() {
        return itemView.getContext();
    }

    public abstract void bind(M m, int tx, int px);
}
