/*
 * Stores one item click listener for an adapter to pick up; the view itself never calls it.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that holds an item click listener; BaseRecyclerAdapter takes it when attached.
 */
public class BaseRecyclerView extends RecyclerView {

    /**
     * Null until set, and getItemClickListener then returns null, so readers must handle that
     * case.
     */
    private OnItemClickListener itemClickListener;

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set it before the adapter: the adapter reads it once, when it is attached.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * A plain read of the field; there is no default listener.
     */
    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is the index of the clicked item.
         */
        void onItemClick(int position);
    }
}
