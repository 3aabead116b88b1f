/*
 * Abstract ViewHolder that subclasses fill through bind(model, itemType, position), which
 * BaseRecyclerAdapter calls for each position. The View constructor binds ButterKnife fields; the
 * parent-plus-layout constructor inflates the row without attaching it and does not bind. findView
 * and getContext are helpers that look up views in the row and return its context.
 */
package org.dralador.market.ui.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * recyclerView的 viewHolder 基类
 */
public abstract class BaseRecyclerViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fields declared in subclasses are bound against the row view here.
        ButterKnife.bind(this, itemView);
    }

    public BaseRecyclerViewHolder(ViewGroup parent, @LayoutRes int resId) {
        // The layout is inflated with attachToRoot false, because RecyclerView adds the row
        // itself. This constructor does not bind ButterKnife, so subclasses using it look views up
        // with findView.
        super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
    }

    public abstract void bind(M m, int itemType, int position);

    protected <T extends View> T findView(@IdRes int id) {
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the result is assigned; a missing id returns null.
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

}
