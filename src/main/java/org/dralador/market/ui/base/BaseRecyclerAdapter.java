/*
 * Generic RecyclerView adapter over a list of items. Each holder it binds is cast to
 * BaseRecyclerViewHolder and filled through that holder's bind method. Item clicks reach the
 * listener taken from a BaseRecyclerView when the adapter is attached, and that listener is
 * dropped on detach. Subclasses supply the holders.
 */
package org.dralador.market.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.dralador.market.ui.view.impl.widget.BaseRecyclerView;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items;

    BaseRecyclerView.OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder that a subclass creates must extend BaseRecyclerViewHolder, or this cast
        // throws ClassCastException.
        bindItem((BaseRecyclerViewHolder) holder, position);
    }

    public BaseRecyclerAdapter(List<T> objects) {
        // The list reference is stored as given, so changes the caller later makes to that list
        // show up here once the RecyclerView is notified.
        items = objects;
    }

    public void bindItem(final BaseRecyclerViewHolder holder, final int position) {
        // The position captured here is the one reported on click. For example, a holder bound at
        // position 4 reports 4 until it is bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
        // The holder receives the item, its view type and its position from the same position.
        holder.bind(getItem(position), getItemViewType(position), position);
    }

    /**
     * 当 adapter 绑定到 recyclerView 时，获取 recyclerView 的 item 点击监听
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof BaseRecyclerView) {
            // Only a BaseRecyclerView supplies a listener; with any other RecyclerView, the field
            // keeps its current value.
            itemClickListener = ((BaseRecyclerView) recyclerView).getItemClickListener();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The listener is cleared on detach, so items bound afterwards get no click listener from
        // this adapter.
        itemClickListener = null;
    }

    protected T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
