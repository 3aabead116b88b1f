/*
 * Adapter base that binds through a shared binder: each position is resolved to a view type, then
 * a position within that type, then an item, and all three go to the holder's bind method.
 * Subclasses supply getItem and may remap positions.
 */
package org.dralador.market.ui.base;

import android.support.v7.widget.RecyclerView;

public abstract class SimpleRecyclerAdapter<T extends IAdapterBinder> extends RecyclerView.Adapter {
    protected T adapterBinder;

    public SimpleRecyclerAdapter(T adapterBinder) {
        this.adapterBinder = adapterBinder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast is unchecked, so any holder a subclass creates must extend
        // SimpleRecyclerViewHolder or binding throws ClassCastException.
        bindItem((SimpleRecyclerViewHolder) holder, position);
    }

    public void bindItem(SimpleRecyclerViewHolder holder, int position) {
        int type = getItemViewType(position);
        int subPosition = getSubPosition(type, position);
        // With the default mapping, position 3 looks up item 3 of its type.
        Object o = getItem(type, subPosition);
        holder.bind(o, type, subPosition);
    }

    // Maps an adapter position to the position within its view type; identity by default.
    protected int getSubPosition(int type, int position) {
        return position;
    }

    public abstract Object getItem(int type, int subPosition);
}
