/*
 * Lists a store's categories as selectable chips in a RecyclerView. On every bind it reads the
 * category list, the selected id and a click listener for the position from an
 * IStoreHomePresenter.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.ui.presenter.IStoreHomePresenter;

/**
 * Category chip list. The selected chip is the one whose cat_id equals
 * presenter.getSelectedCategoryId().
 */
public class StoreHomeCategoryAdapter extends RecyclerView.Adapter {

    private IStoreHomePresenter presenter;

    public StoreHomeCategoryAdapter(IStoreHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_cate_item, parent, false);
        return new StoreCategoryItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreCategoryItemViewHolder itemViewHolder = (StoreCategoryItemViewHolder) holder;
        // The name and the id both come from the same entry at this position.
        String cateName = presenter.getCategories().getData().get(position).getCat_name();
        String catId = presenter.getCategories().getData().get(position).getCat_id();
        // cat_id must be non-null because equals is called on it, and a null selected id matches
        // no chip. Both branches set the selected state, so a recycled chip drops an old
        // highlight.
        if (catId.equals(presenter.getSelectedCategoryId())) {

            itemViewHolder.itemText.setSelected(true);
        }else
        {
            itemViewHolder.itemText.setSelected(false);
        }
        itemViewHolder.itemText.setText(cateName);
        // Each chip gets a listener for its own position from the presenter.
        itemViewHolder.itemText.setOnClickListener(presenter.getCategoryItemClickListener(position));
    }

    @Override
    public int getItemCount() {
        // Zero rows until getCategories() returns a value. Its getData() must then be
        // non-null.
        return presenter.getCategories() == null ? 0 : presenter.getCategories().getData().size();
    }

    private class StoreCategoryItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemText;

        public StoreCategoryItemViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.itemText);
        }
    }
}
